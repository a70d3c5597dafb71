/*
 * Drives a circular progress bar from a countdown timer. Each tick stores the remaining time in
 * the fragment and scales elapsed time onto a 0–1000 range. Finishing zeroes the remaining time,
 * drops the timer, requests the task score and fills the bar.
 */
package com.altebex.my.maiye.view.frag.main

import com.evsazo.lwblibrary.utils.time.CustomCountDownTimer
import com.evsazo.lwblibrary.widget.progressbar.CircleProgressBar2
import com.altebex.my.maiye.R

internal class CountDownProgressListener(
    private val fragment: EntertainmentFragment,
) : CustomCountDownTimer.Listener {

    override fun onTick(fixedMillisUntilFinished: Long) {
        fragment.lastTaskTime = fixedMillisUntilFinished / 10
        val view = fragment.view?.findViewById<CircleProgressBar2>(R.id.progress_view2)
        if (view != null) {
            // With taskIntervalMs 30 and lastTaskTime 1500: (3000 - 1500) / 3000.0 * 1000 gives
            // 500, half of the bar's 1000 steps.
            view.progress = (1000 * (((fragment.taskIntervalMs * 100 - fragment.lastTaskTime) * 1.0) / (fragment.taskIntervalMs * 100.0))).toInt()
        }
    }

    override fun onFinish() {
        fragment.lastTaskTime = 0L
        // The finished timer is dropped first, so a failed score request can build a fresh one
        // through requestVideoTask.
        fragment.countDownTimer = null
        fragment.requestTaskScore()
        val view = fragment.view?.findViewById<CircleProgressBar2>(R.id.progress_view2)
        if (view != null) {
            view.progress = 1000
        }
    }
}
