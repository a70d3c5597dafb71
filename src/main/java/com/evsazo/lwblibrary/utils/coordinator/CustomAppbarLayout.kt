/*
 * Extends AppBarLayout with a behavior that stops the app bar's fling when it gets a cancel event
 * at coordinates zero with no meta state, leaving all other touch handling to the base behavior.
 */
package com.evsazo.lwblibrary.utils.coordinator

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class CustomAppbarLayout : AppBarLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    private var maxScrollH: Int = 0

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return object : AppBarLayout.BaseBehavior<AppBarLayout>() {
            override fun onInterceptTouchEvent(
                parent: CoordinatorLayout,
                child: AppBarLayout,
                ev: MotionEvent
            ): Boolean {
                val returnVal = super.onInterceptTouchEvent(parent, child, ev)
                // Only a cancel at exactly 0,0 with meta state 0 stops the fling, so cancels
                // carrying a real touch position go to the base class alone.
                if (ev.action == MotionEvent.ACTION_CANCEL && ev.x == 0f && ev.y == 0f && ev.metaState == 0) {
                    //通过反射 获取scroller变量
                    var sScroller: OverScroller? = null
                    // Reflection reads the private scroller field two class levels above this
                    // anonymous subclass; the base result is computed first and returned unchanged
                    // either way.
                    val scrollerField = this.javaClass.superclass?.superclass?.getDeclaredField("scroller")
                    scrollerField?.isAccessible = true
                    val scroller = scrollerField?.get(this)
                    if (scroller is OverScroller) {
                        sScroller = scroller
                    }

                    // 停止惯性滑动
                    if (sScroller != null && !sScroller.isFinished) {
                        sScroller.abortAnimation()
                    }
                }
                return returnVal
            }
        }
    }

    override fun offsetTopAndBottom(offset: Int) {
        super.offsetTopAndBottom(offset)
    }
}
