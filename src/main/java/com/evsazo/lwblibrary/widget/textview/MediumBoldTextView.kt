/*
 * Makes text look medium-bold by drawing each glyph filled and also outlined with a thin stroke,
 * rather than switching to a bold font. The stroke width starts at 0.9, can be overridden by the
 * mediumSize XML attribute or by setMediumWidth, and onDraw applies it to the text paint just
 * before the normal drawing.
 */
package com.evsazo.lwblibrary.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evsazo.lwblibrary.R

class MediumBoldTextView : AppCompatTextView {

    /**
     * This constructor does not read attributes, so the default width of 0.9 stays.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    private var mediumWidth = 0.9f

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView)
            mediumWidth = typedArray.getFloat(R.styleable.MediumBoldTextView_mediumSize, mediumWidth)
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        var paint = getPaint()
        paint.strokeWidth = mediumWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }

    /**
     * Takes effect on the next onDraw; nothing here requests a redraw.
     */
    fun setMediumWidth(mediumWidth: Float) {
        this.mediumWidth = mediumWidth
    }
}
