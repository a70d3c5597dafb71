/*
 * Draws the earnings rank bar. Each setter stores its value and calls invalidate. onDraw then
 * paints the grey track, the gradient section up to the rank and the cursor centred at the end of
 * that section, all sized from the view's width and height.
 */
package com.altebex.my.maiye.view.frag.lssue

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * The earnings page's rank bar (frag_my_earnings): a track filled up to the rank (0-100) with a two-colour gradient,
 * and a cursor drawn at the rank.
 */
class EarningProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F2F2F2") }
    private val section = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startColor = Color.RED
    private var endColor = Color.RED
    private var cursor: Drawable? = null

    /** The rank, 0 to 100. */
    var current = 0
        private set

    fun setSectionShaderColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    fun setCursorDrawable(drawable: Drawable?) {
        cursor = drawable
        invalidate()
    }

    fun setCurrent(rank: Int) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        current = rank.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        // The bar fills the middle third of the height: with h = 30 it runs from y = 10 to y = 20,
        // with a corner radius of 5.
        val barTop = h / 3
        val rect = RectF(0f, barTop, width.toFloat(), h - barTop)
        canvas.drawRoundRect(rect, h / 6, h / 6, track)
        // With width 300 and current 40, the section ends at x = 120.
        val end = width * current / 100f
        // When current is 0, the gradient's end is kept at least 1 px from its start.
        section.shader = LinearGradient(0f, 0f, end.coerceAtLeast(1f), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, barTop, end, h - barTop), h / 6, h / 6, section)
        cursor?.let {
            val half = h.toInt() / 2
            // The cursor is a box h pixels wide centred on the section's end: with h = 30 and end
            // = 120 it spans x = 105 to x = 135.
            it.setBounds(end.toInt() - half, 0, end.toInt() + half, h.toInt())
            it.draw(canvas)
        }
    }
}
