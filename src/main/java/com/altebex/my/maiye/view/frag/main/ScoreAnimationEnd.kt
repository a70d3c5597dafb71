/*
 * Waits out the score animation and task duration, holds while playback is paused, then requests
 * the next video task. A finished activity or hidden fragment stops it early.
 */
package com.altebex.my.maiye.view.frag.main

import com.evsazo.lwblibrary.utils.system.SysUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ScoreAnimationEnd(
    private val fragment: EntertainmentFragment,
) {

    suspend fun run() {
        val activityRef = fragment.activity
        if (SysUtil.isFinished(activityRef) || !fragment.isVisibleFlag) {
            return
        }
        // Falls back to 500 ms when no scale-in animation is set.
        val animationDuration = fragment.scaleInAnim?.duration ?: 500L
        delay(animationDuration + fragment.taskDurationMs)
        withContext(Dispatchers.IO) {
            ScoreAnimationEndWait(fragment).run()
        }
        fragment.requestVideoTask()
    }
}
