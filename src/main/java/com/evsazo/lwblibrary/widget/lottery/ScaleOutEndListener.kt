/*
 * Starts the animation held in ref on view when its own animation ends; in LotteryDialog it turns
 * the background scale-out into the scale-in.
 */
package com.evsazo.lwblibrary.widget.lottery

import android.view.animation.Animation
import com.evsazo.lwblibrary.widget.image.CustomImageView
import kotlin.jvm.internal.Ref

class ScaleOutEndListener(val view: CustomImageView, val ref: Ref.ObjectRef<Animation>): Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        view.startAnimation(ref.element)
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
