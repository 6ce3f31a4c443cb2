package app.ui

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.galtaza.data.network.dto.WordTimestampNetwork
import androidx.media3.common.PlaybackException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** What the app's audio controller plays now, and the word times of a narration. */
data class PlayerState(
    val mediaId: String? = null,
    val isPlaying: Boolean = false,
    val timestamps: List<WordTimestampNetwork>? = null,
)

/**
 * The app's one audio controller: plays a voice sample, a recording or an article narration by
 * URL on Media3's ExoPlayer, one at a time, and tells which media id is playing; a second player
 * loops an article's background ambience.
 */
class ProgressTracker private constructor(@JvmField val context: Context) {
    private val _state = MutableStateFlow(PlayerState())
    val state: StateFlow<PlayerState> = _state

    var voicePlayer: ExoPlayer? = null
    var backgroundPlayer: ExoPlayer? = null

    /** The URL the background player loops. */
    var backgroundUrl: String? = null

    /** The narration speed from the user's voice settings. */
    var speed: Float = 1.0f
        private set

    private var listened: ExoPlayer? = null

    /**
     * The generated sample's player as the sources' seek (LambdaWrapper kind 1) drives it: its
     * handle, the id of what it loaded, its progress job and its state. Nothing on this controller
     * sets a handle, so that seek does nothing here.
     */
    @JvmField var player: Any? = null
    @JvmField var currentUrl: String? = null
    @JvmField var activeJob: Any? = null
    @JvmField val playerStateFlow = MutableStateFlow(ContentConfig())

    /** The voice player's playing, position and narration word, as PlaybackStateListener writes them. */
    @JvmField val playback = PlaybackController()

    /** Loads (and plays from [startMs]) a sample under [mediaId], as the seek reloads it. */
    fun load(url: String, title: String?, mediaId: String, timestamps: List<WordTimestampNetwork>?, startMs: Long, autoPlay: Boolean) {
        currentUrl = mediaId
        play(url, mediaId, timestamps, startMs)
    }

    private val _errors = MutableSharedFlow<Any?>(extraBufferCapacity = 4)

    /** The player's failures (PlaybackError), for the screen that plays. */
    val errors: SharedFlow<Any?> = _errors

    private val listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            _errors.tryEmit(PlaybackError(error.errorCode, error.message))
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _state.value = _state.value.copy(isPlaying = isPlaying)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) _state.value = PlayerState()
        }
    }

    fun play(url: String, mediaId: String, position: Long = 0L) = play(url, mediaId, null, position)

    /** Plays [url] as [mediaId]; [timestamps] are the times of its words. */
    fun play(url: String, mediaId: String, timestamps: List<WordTimestampNetwork>?, position: Long = 0L) {
        val player = voicePlayer ?: ExoPlayer.Builder(context).build().also { voicePlayer = it }
        if (listened !== player) {
            player.addListener(listener)
            player.addListener(PlaybackStateListener(playback))
            playback.player = player
            listened = player
        }
        playback.state.value = ContentConfig(mediaUrl = url, mediaId = mediaId, timestamps = timestamps)
        player.setMediaItem(MediaItem.Builder().setUri(url).setMediaId(mediaId).build(), position)
        player.setPlaybackSpeed(speed)
        player.prepare()
        player.play()
        _state.value = PlayerState(mediaId, true, timestamps)
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
        voicePlayer?.setPlaybackSpeed(speed)
    }

    fun pause() {
        voicePlayer?.pause()
        _state.value = _state.value.copy(isPlaying = false)
    }

    fun resume() {
        voicePlayer?.play()
        _state.value = _state.value.copy(isPlaying = true)
    }

    /** Stops the narration or sample; the ambience goes on. */
    fun stop() {
        voicePlayer?.stop()
        _state.value = PlayerState()
        playback.state.value = ContentConfig()
    }

    fun stopBackground() {
        backgroundPlayer?.stop()
        backgroundUrl = null
    }

    /** Stops what plays; the players stay for the next sound. */
    fun clear() {
        voicePlayer?.stop()
        stopBackground()
        _state.value = PlayerState()
        playback.state.value = ContentConfig()
    }

    fun release() {
        clear()
        voicePlayer?.release()
        backgroundPlayer?.release()
        voicePlayer = null
        playback.player = null
        backgroundPlayer = null
        listened = null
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
