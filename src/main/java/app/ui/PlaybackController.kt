package app.ui

import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * What ProgressTracker's player plays, as its listener PlaybackStateListener mirrors it into
 * [state] (playing, loading, position, duration, error, the narration word it is at, progress):
 * the player, and the job that reads the position while it plays.
 */
class PlaybackController(private val scope: CoroutineScope = MainScope()) {
    @JvmField val state = MutableStateFlow(ContentConfig())
    @JvmField var player: Player? = null
    @JvmField var progressJob: Job? = null

    /** The place of the narration's word spoken at [positionMs] (word times are in seconds), or -1. */
    fun indexAt(positionMs: Long): Int {
        val seconds = positionMs / 1000.0
        return state.value.timestamps?.indexOfFirst { seconds >= it.start && seconds < it.end } ?: -1
    }

    /** While it plays, writes the player's position, word and progress every 100 ms, as onEvents does. */
    fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = scope.launch {
            while (isActive) {
                val player = player ?: break
                val position = player.currentPosition
                val index = indexAt(position)
                val progress = if (player.duration > 0) position.toFloat() / player.duration else 0.0f
                state.update { ContentConfig.copy(it, null, null, false, false, position, 0L, null, null, null, index, progress, false, 0.0f, 6639) }
                delay(100)
            }
        }
    }
}
