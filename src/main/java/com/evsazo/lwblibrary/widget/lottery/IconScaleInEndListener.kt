/*
 * When its animation ends, starts the animation currently held in ref on view, which chains
 * animations on one image.
 */
package com.evsazo.lwblibrary.widget.lottery

import android.view.animation.Animation
import com.evsazo.lwblibrary.widget.image.CustomImageView
import kotlin.jvm.internal.Ref

class IconScaleInEndListener(val view: CustomImageView, val ref: Ref.ObjectRef<Animation>): Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // ref.element is read when the animation ends, not at construction.
        view.startAnimation(ref.element)
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
