/*
 * Starts the animation held in ref on view once its own animation ends; LotteryDialog uses it to
 * move from the whole-content scale-in to the background pulse.
 */
package com.evsazo.lwblibrary.widget.lottery

import android.view.animation.Animation
import com.evsazo.lwblibrary.widget.image.CustomImageView
import kotlin.jvm.internal.Ref

class ScaleInEndListener(val view: CustomImageView, val ref: Ref.ObjectRef<Animation>): Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        view.startAnimation(ref.element)
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
