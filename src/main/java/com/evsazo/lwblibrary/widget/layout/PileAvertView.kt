/*
 * Shows a chosen number of circular avatars stacked in a PileView, which is inflated into this
 * layout when the view is constructed. Each call to setVisibleImages clears the pile and adds one
 * inflated avatar item per kept element. Each item is sized either to the given pixel size or to
 * the dp_23 dimension.
 */
package com.evsazo.lwblibrary.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.evsazo.lwblibrary.utils.setImage
import de.hdodenhof.circleimageview.CircleImageView

class PileAvertView : LinearLayout {
    companion object {

    }

    private var cachedContext: Context? = null

    var pileView: PileView? = null

    /**
     * Delegates to the two-argument constructor, which already stores the context and inflates the
     * layout, so pileView is set on both paths.
     */
    constructor(context: Context?) : this(context, null) {
        cachedContext = context
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        cachedContext = context
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(cachedContext).inflate(R.layout.layout_group_pile_avert, this)
        pileView = view.findViewById(R.id.pile_view)
    }

    fun setImages(imageList: List<Any?>, size: Int) {
        setVisibleImages(imageList, 3, size)
    }

    /**
     * Only the last visibleNumber elements are kept: with 5 images and visibleNumber 3, subList(2,
     * 5) keeps indices 2, 3 and 4.
     */
    fun setVisibleImages(imageList: List<Any?>, visibleNumber: Int, size: Int) {
        //最多显示visibleNumber个
        var list = imageList
        if (imageList.size > visibleNumber) {
            list = imageList.subList(imageList.size - visibleNumber, imageList.size)
        }
        pileView!!.removeAllViews()
        for (i in list.indices) {
            val view = LayoutInflater.from(cachedContext).inflate(R.layout.item_group_round_avert, pileView, false)
            val img = view.findViewById<CircleImageView>(R.id.circle_iamge)
            // A size of -1 picks the dp_23 dimension for both width and height.
            var params: RelativeLayout.LayoutParams? = if(size != -1) {
                RelativeLayout.LayoutParams(size, size)
            } else {
                RelativeLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.dp_23), resources.getDimensionPixelOffset(
                    R.dimen.dp_23
                ))
            }
            val obj = list[i]
            // The element type decides the source: an Int is a drawable resource, a String is a
            // URL, and any other non-null value is cast to UserIconBean for its headImg. A null
            // element still adds an item, with no image set.
            if(obj != null) {
                if(obj is Int) {
                    img.setImage(obj)
                } else {
                    val url = if (obj is String) {
                        obj.toString()
                    } else {
                        (obj as UserIconBean).headImg
                    }
                    img.setImage(url)
                }
            }
            pileView!!.addView(view, params)
        }
    }
}
