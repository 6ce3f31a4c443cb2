package app.ui

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the app's audio controller plays now. */
data class PlayerState(val mediaId: String? = null, val isPlaying: Boolean = false)

/**
 * The app's one audio controller: plays a voice sample, a recording or an article narration by
 * URL on Media3's ExoPlayer, one at a time, and tells which media id is playing.
 */
class ProgressTracker private constructor(private val context: Context) {
    private val _state = MutableStateFlow(PlayerState())
    val state: StateFlow<PlayerState> = _state

    var voicePlayer: ExoPlayer? = null
    var backgroundPlayer: ExoPlayer? = null

    fun play(url: String, mediaId: String, position: Long = 0L) {
        val player = voicePlayer ?: ExoPlayer.Builder(context).build().also { created ->
            created.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    _state.value = _state.value.copy(isPlaying = isPlaying)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) _state.value = PlayerState()
                }
            })
            voicePlayer = created
        }
        player.setMediaItem(MediaItem.Builder().setUri(url).setMediaId(mediaId).build(), position)
        player.prepare()
        player.play()
        _state.value = PlayerState(mediaId, true)
    }

    /** Stops what plays; the players stay for the next sound. */
    fun clear() {
        voicePlayer?.stop()
        backgroundPlayer?.stop()
        _state.value = PlayerState()
    }

    fun release() {
        clear()
        voicePlayer?.release()
        backgroundPlayer?.release()
        voicePlayer = null
        backgroundPlayer = null
    }

    companion object INSTANCE {
        @Volatile
        private var instance: ProgressTracker? = null

        @JvmStatic
        fun getInstance(context: Context): ProgressTracker =
            instance ?: synchronized(this) {
                instance ?: ProgressTracker(context.applicationContext).also { instance = it }
            }

        fun get(context: Context): ProgressTracker = getInstance(context)

        /** Plays [url] as [mediaId]; bit 8 of [mask] leaves the start position at 0. */
        @JvmStatic
        fun start(tracker: ProgressTracker, url: String, mediaId: String, extra: Any?, position: Long, mask: Int) {
            tracker.play(url, mediaId, if (mask and 8 != 0) 0L else position)
        }
    }
}
