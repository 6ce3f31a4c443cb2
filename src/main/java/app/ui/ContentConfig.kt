package app.ui

import com.galtaza.data.network.dto.WordTimestampNetwork

/**
 * The state of the app's audio player as the reader's views read it (UiHelpers.AudioSubtitleList
 * highlights the word it is at): what plays (its URL and media id), whether it plays or loads,
 * where it is and how long it is, the word times of a narration and the word it is at, its title,
 * a playback error, its speed, whether it ended, its volume, a playlist and its current item.
 */
data class ContentConfig(
    @JvmField val mediaUrl: String? = null,
    @JvmField val mediaId: String? = null,
    @JvmField val isPlaying: Boolean = false,
    @JvmField val isBuffering: Boolean = false,
    @JvmField val positionMs: Long = 0L,
    @JvmField val durationMs: Long = 0L,
    @JvmField val timestamps: List<WordTimestampNetwork>? = null,
    @JvmField val title: String? = null,
    @JvmField val error: String? = null,
    @JvmField val currentWordIndex: Int = -1,
    @JvmField val speed: Float = 1.0f,
    @JvmField val ended: Boolean = false,
    @JvmField val volume: Float = 1.0f,
    /** Items that the player plays in place of the content's own (a playlist), and the one it is at. */
    @JvmField val itemsOverride: List<*>? = null,
    @JvmField val currentIndex: Int = -1,
) {
    /** Every field at its default, as the compiled callers ask for it (all 13 default bits set). */
    constructor(@Suppress("UNUSED_PARAMETER") defaults: Int, @Suppress("UNUSED_PARAMETER") marker: Float) : this()

    companion object {
        /** The player's state of the app's audio controller: what plays and the word times of a narration. */
        @JvmStatic
        fun of(state: PlayerState): ContentConfig = ContentConfig(mediaId = state.mediaId, isPlaying = state.isPlaying, timestamps = state.timestamps)
    }
}
