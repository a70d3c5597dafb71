/*
 * Turns countdown ticks into the score ring's progress, from 0 to 1000, on the fragment's view. It
 * fills the ring and asks for the video score when the timer finishes.
 */
package com.altebex.my.maiye.measurement

import com.evsazo.lwblibrary.utils.time.CustomCountDownTimer
import com.evsazo.lwblibrary.widget.progressbar.CircleProgressBar2
import com.altebex.my.maiye.R

class CountDownListener(val fragment: VideoEntertainmentFragment) : CustomCountDownTimer.Listener {
    override fun onTick(fixedMillisUntilFinished: Long) {
        fragment.apply {
            scoreTime = fixedMillisUntilFinished/10
            // scoreTime is in hundredths of the millisecond value. Progress is the elapsed share
            // scaled to 1000. With scoreDuration 10 and 4000 ms left, scoreTime is 400 and
            // progress is 1000*(1000-400)/1000 = 600.
            val progress = (1000 * ((scoreDuration*100 - scoreTime) * 1.0 / (scoreDuration*100.0))).toInt()
            view?.findViewById<CircleProgressBar2>(R.id.progress_view3)?.progress = progress
        }
    }

    override fun onFinish() {
        fragment.apply {
            scoreTime = 0L
            requestVideoScore()
            view?.findViewById<CircleProgressBar2>(R.id.progress_view3)?.progress = 1000//结束时进度置满
        }
    }
}
