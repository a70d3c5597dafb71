/*
 * Shows a full-screen, non-cancelable dialog with a user icon and a nickname. The whole content
 * plays a scale-in, after which the background pulses without end, and the dialog closes itself
 * after a fixed delay. The three animation listeners share Ref.ObjectRef holders, so each listener
 * can start the next animation when its own ends. A main-scope coroutine dismisses the dialog
 * after 2700 ms and then calls listener, and detaching the content view cancels that coroutine.
 */
package com.evsazo.lwblibrary.widget.lottery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LotteryDialog {
    fun show(context: Context, filePath: String?, nick: String?, listener: (() -> Unit)?) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery, null)
        val dialog = AdvanceDialog(context, R.style.MyDialogStyle)
        val bgView = view.findViewById<CustomImageView>(R.id.iv_bg)
        val iconView = view.findViewById<CustomImageView>(R.id.iv_icon)
        val nickTextView = view.findViewById<TextView>(R.id.tv_nick)

        iconView.disablePlaceholder()
        // A null or empty filePath falls back to the bundled default user drawable.
        if(filePath == null || filePath.isEmpty()) {
            iconView.setImage(R.drawable.icon_user_defualt)
        } else {
            iconView.setImage(filePath)
        }

        // A null nick leaves the layout's own text in place.
        if (nick != null) {
            nickTextView.text = nick
        }

        // Back presses and outside taps cannot close the dialog, so it stays until the timed close
        // or until a caller dismisses it.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        try {
            dialog.show()
            val window: Window = dialog.window!!
            val params: WindowManager.LayoutParams = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params

            //加载动画
            val scaleIn = AnimationUtils.loadAnimation(context, R.anim.anim_lottery_dialog_scale_in)
            // The holders are created before any listener is wired, because the scale-out and
            // scale-in listeners each need a reference to the other's animation.
            val iconScaleOut = Ref.ObjectRef<Animation>()
            iconScaleOut.element = AnimationUtils.loadAnimation(context, R.anim.anim_lottery_dialog_icon_scale_out)
            val iconScaleIn = Ref.ObjectRef<Animation>()
            iconScaleIn.element = AnimationUtils.loadAnimation(context, R.anim.anim_lottery_dialog_icon_scale_in)

            // The whole view scales in first. After that the background alternates between
            // scale-out and scale-in without end: iconScaleOut's end starts iconScaleIn, and
            // iconScaleIn's end starts iconScaleOut again.
            scaleIn.setAnimationListener(ScaleInEndListener(bgView, iconScaleOut))
            iconScaleOut.element.setAnimationListener(ScaleOutEndListener(bgView, iconScaleIn))
            iconScaleIn.element.setAnimationListener(IconScaleInEndListener(bgView, iconScaleOut))

            view.startAnimation(scaleIn)

            //延时关闭弹窗
            val closeJob = MainScope().launch {
                delay(2700)
                dialog.dismiss()
                listener?.invoke()
            }
            // If the dialog is dismissed earlier, the detach cancels the pending delay, so
            // listener is not called. Cancellation only acts at a suspension point, so once the
            // delay has finished, listener still runs after the job's own dismiss.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    closeJob.cancel()
                }
            })
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }
}
