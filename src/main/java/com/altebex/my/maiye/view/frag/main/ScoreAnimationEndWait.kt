package com.altebex.my.maiye.view.frag.main

import kotlinx.coroutines.delay

internal class ScoreAnimationEndWait(
    private val fragment: EntertainmentFragment,
) {

    // Polls until playback is no longer paused
    suspend fun run() {
        // Returns at once when not paused; a resume is seen up to 500 ms late.
        while (fragment.isPlayPaused()) {
            delay(500)
        }
    }
}
