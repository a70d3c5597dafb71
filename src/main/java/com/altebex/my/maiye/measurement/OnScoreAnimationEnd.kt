/*
 * Waits out the scale-in animation plus the fragment's extra delay, then any pause, and then
 * starts the fragment's video task.
 */
package com.altebex.my.maiye.measurement

import com.evsazo.lwblibrary.utils.system.SysUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun onScoreAnimationEnd(fragment: VideoEntertainmentFragment) {
    if (SysUtil.isFinished(fragment.activity)||!fragment.visibleToUser) return
    val animation = fragment.getScaleInAnim()
    // Uses 500 ms when the fragment gives no scale-in animation.
    val delay = (animation?.duration?:500L) + fragment.getDelayMs()
    delay(delay)
    // 暂停期间等待
    withContext(Dispatchers.IO) {
        while (fragment.isPaused()) delay(500)
    }
    fragment.initVideoTask()
}
