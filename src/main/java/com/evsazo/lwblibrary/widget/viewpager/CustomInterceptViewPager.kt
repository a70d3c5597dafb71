/*
 * A ViewPager whose horizontal scrollability follows a flag and whose page-change animation can be
 * slowed down. canScrollHorizontally reports the intercept flag, which stays false until
 * setIntercept is called. setViewPagerScrollerTime uses reflection to replace ViewPager's private
 * scroller with a DurationScroller built from ViewPager's own interpolator.
 */
package com.evsazo.lwblibrary.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class CustomInterceptViewPager : ViewPager {
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?) : super(context!!)

    fun setIntercept(intercept: Boolean) {
        this.intercept = intercept
    }

    private var intercept = false
    fun isIntercept():Boolean{
        return intercept
    }

    /**
     * Direction is ignored: both directions report true when intercept is set, and false
     * otherwise.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return isIntercept()
    }

    fun setViewPagerScrollerTime(scrollSlowly: Boolean) {

        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true
            val mScroller = DurationScroller(scrollSlowly, context, interpolatorField[null])
            scrollerField.set(this, mScroller)
        } catch (e: Exception) {
            // If reflection fails, the existing scroller stays in place and only the stack trace
            // is printed.
            e.printStackTrace()
        }
    }

    class DurationScroller(private val scrollSlowly: Boolean,context: Context?, interpolator: Any?) : Scroller(context, interpolator as Interpolator) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // For example, a requested 250 ms becomes 1000 ms when scrollSlowly is true and stays
            // 250 otherwise.
            super.startScroll(startX, startY, dx, dy, duration * (if(scrollSlowly)4 else 1))
        }
    }
}
