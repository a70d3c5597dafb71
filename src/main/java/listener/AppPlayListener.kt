package listener

/** The feed player's play state (the player's STATE_* codes: 3 playing, 4 paused), as TikTokView reports it. */
interface AppPlayListener {
    fun onPlayStateChanged(playState: Int)
}
