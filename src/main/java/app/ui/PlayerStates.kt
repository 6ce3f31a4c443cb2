package app.ui

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The intro video's player state: the item (id, url), whether it plays or loads, the position and
 * duration in ms, an error, the progress (position over duration) and a flag the screen may set.
 */
data class PlayerUiState(
    @JvmField val id: String? = null,
    @JvmField val url: String? = null,
    @JvmField val isPlaying: Boolean = false,
    @JvmField val isLoading: Boolean = false,
    @JvmField val position: Long = 0L,
    @JvmField val duration: Long = 0L,
    @JvmField val error: String? = null,
    @JvmField val progress: Float = 0f,
    @JvmField val flag: Boolean = false,
) {
    companion object {
        /** copy with a mask: each set bit (1 id ... 256 flag, in field order) keeps the old value. */
        @JvmStatic
        fun copy(
            state: PlayerUiState, id: String?, url: String?, isPlaying: Boolean, isLoading: Boolean, position: Long, duration: Long,
            error: String?, progress: Float, flag: Boolean, keep: Int,
        ) = PlayerUiState(
            if (keep and 1 != 0) state.id else id,
            if (keep and 2 != 0) state.url else url,
            if (keep and 4 != 0) state.isPlaying else isPlaying,
            if (keep and 8 != 0) state.isLoading else isLoading,
            if (keep and 16 != 0) state.position else position,
            if (keep and 32 != 0) state.duration else duration,
            if (keep and 64 != 0) state.error else error,
            if (keep and 128 != 0) state.progress else progress,
            if (keep and 256 != 0) state.flag else flag,
        )
    }
}

/** What PlayerViewModel drives: the ExoPlayer, its state, its listener and the progress job. */
class ViewModelState(context: Context) {
    @JvmField
    var player: ExoPlayer? = ExoPlayer.Builder(context.applicationContext).build()

    @JvmField
    val state = MutableStateFlow(PlayerUiState())

    @JvmField
    val events = MutableSharedFlow<String>(extraBufferCapacity = 4)

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    var job: Job? = null

    @JvmField
    var currentId: String? = null

    @JvmField
    val listener = VideoPlayerListener(this)

    init {
        player?.addListener(listener)
    }

    /** Stops and clears the item; the player stays for the next one. */
    fun release() {
        job?.cancel()
        job = null
        player?.stop()
        player?.clearMediaItems()
        currentId = null
        state.value = PlayerUiState()
    }
}

/** 3: while the video plays, its position and progress go to the state about twice a second. */
class PlaybackLoop(private val holder: ViewModelState, @Suppress("unused") completion: Continuation<*>?, @Suppress("unused") private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val player = holder.player ?: return
            val position = player.currentPosition
            val duration = holder.state.value.duration
            holder.state.value = holder.state.value.copy(position = position, progress = if (duration > 0) position.toFloat() / duration else 0f)
            delay(500)
        }
    }
}
