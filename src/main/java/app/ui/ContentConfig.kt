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
        /** copy as the compiled callers call it: the values, then a mask whose bit i keeps field i. */
        @JvmStatic
        fun copy(
            c: ContentConfig, mediaUrl: String?, mediaId: String?, isPlaying: Boolean, isBuffering: Boolean, positionMs: Long, durationMs: Long,
            timestamps: List<WordTimestampNetwork>?, title: String?, error: String?, currentWordIndex: Int, speed: Float, ended: Boolean, volume: Float, mask: Int,
        ): ContentConfig {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return c.copy(
                mediaUrl = if (keep(0)) c.mediaUrl else mediaUrl, mediaId = if (keep(1)) c.mediaId else mediaId,
                isPlaying = if (keep(2)) c.isPlaying else isPlaying, isBuffering = if (keep(3)) c.isBuffering else isBuffering,
                positionMs = if (keep(4)) c.positionMs else positionMs, durationMs = if (keep(5)) c.durationMs else durationMs,
                timestamps = if (keep(6)) c.timestamps else timestamps, title = if (keep(7)) c.title else title, error = if (keep(8)) c.error else error,
                currentWordIndex = if (keep(9)) c.currentWordIndex else currentWordIndex, speed = if (keep(10)) c.speed else speed,
                ended = if (keep(11)) c.ended else ended, volume = if (keep(12)) c.volume else volume,
            )
        }

        /** The player's state of the app's audio controller: what plays and the word times of a narration. */
        @JvmStatic
        fun of(state: PlayerState): ContentConfig = ContentConfig(mediaId = state.mediaId, isPlaying = state.isPlaying, timestamps = state.timestamps)
    }
}
