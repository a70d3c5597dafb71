package sound

import android.content.Context
import android.media.MediaPlayer

/** A short sound from the app's raw resources, played from the start on each call. */
class SoundEffectPlayer private constructor(private val player: MediaPlayer?) {

    fun playSound() {
        player ?: return
        if (player.isPlaying) player.seekTo(0) else player.start()
    }

    fun stopSound() {
        if (player?.isPlaying == true) {
            player.pause()
            player.seekTo(0)
        }
    }

    fun release() {
        player?.release()
    }

    companion object {
        /** A player for the raw resource; it stays silent when the resource cannot be opened. */
        fun create(context: Context, rawId: Int) = SoundEffectPlayer(MediaPlayer.create(context, rawId))
    }
}
