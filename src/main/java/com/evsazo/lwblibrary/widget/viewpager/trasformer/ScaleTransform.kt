/*
 * Scales ViewPager pages so that the centred page is full size and its neighbours shrink toward
 * 0.93333334. Between -1 and 1, the scale drops by one fifteenth per page of offset. Outside that
 * range, the minimum scale and a fixed 3.6 translation apply. The layout direction is read from
 * the supplied ViewPager on every call.
 */
package com.evsazo.lwblibrary.widget.viewpager.trasformer

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScaleTransform(private val viewPager: ViewPager) : ViewPager.PageTransformer {


    private val minScale = 0.93333334f
    private val sideTranslation = 3.6f

    /**
     * 判断当前方向是否为从右到左
     */
    private val isRtl: Boolean
        get() = viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL

    override fun transformPage(page: View, position: Float) {
        val width = 40
        page.translationX = if (isRtl) -1 * width * position else width * position

        if (position <= -1.0f) {
            page.scaleX = minScale
            page.scaleY = minScale
            page.translationX = sideTranslation
        } else if (position <= 0.0f) {
            // At position -0.5 this gives 1 + (-0.5)/15 ≈ 0.967. As the position nears -1 the
            // scale nears 0.93333, the same value as minScale, so the scale does not jump at the
            // boundary.
            val scaleFactor = 1 + position / 15
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
            page.translationX = 0 - minScale * position
        } else if (position <= 1.0f) {
            val scaleFactor = 1 - position / 15
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
            page.translationX = 0 - minScale * position
        } else {
            page.scaleX = minScale
            page.scaleY = minScale
            page.translationX = sideTranslation
        }
    }
}
