package app.ui

import com.galtaza.data.network.dto.WordTimestampNetwork

/**
 * The state of the app's audio player as the reader's views read it (UiHelpers.AudioSubtitleList
 * highlights the word it is at): what plays (its URL and media id), whether it plays or loads,
 * where it is and how long it is, a playback error, its title, the word times of a narration and
 * the word it is at, how far it got (0 to 1), whether it ended, its volume, a playlist and its
 * current item. The order is the one PlaybackStateListener's copies write (field 6 the error,
 * 10 the progress).
 */
data class ContentConfig(
    @JvmField val mediaUrl: String? = null,
    @JvmField val mediaId: String? = null,
    @JvmField val isPlaying: Boolean = false,
    @JvmField val isBuffering: Boolean = false,
    @JvmField val positionMs: Long = 0L,
    @JvmField val duration: Long = 0L,
    @JvmField val error: String? = null,
    @JvmField val title: String? = null,
    @JvmField val timestamps: List<WordTimestampNetwork>? = null,
    @JvmField val currentWordIndex: Int = -1,
    @JvmField val progress: Float = 0.0f,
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
            c: ContentConfig, mediaUrl: String?, mediaId: String?, isPlaying: Boolean, isBuffering: Boolean, positionMs: Long, duration: Long,
            error: String?, title: String?, timestamps: List<WordTimestampNetwork>?, currentWordIndex: Int, progress: Float, ended: Boolean, volume: Float, mask: Int,
        ): ContentConfig {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return c.copy(
                mediaUrl = if (keep(0)) c.mediaUrl else mediaUrl, mediaId = if (keep(1)) c.mediaId else mediaId,
                isPlaying = if (keep(2)) c.isPlaying else isPlaying, isBuffering = if (keep(3)) c.isBuffering else isBuffering,
                positionMs = if (keep(4)) c.positionMs else positionMs, duration = if (keep(5)) c.duration else duration,
                error = if (keep(6)) c.error else error, title = if (keep(7)) c.title else title, timestamps = if (keep(8)) c.timestamps else timestamps,
                currentWordIndex = if (keep(9)) c.currentWordIndex else currentWordIndex, progress = if (keep(10)) c.progress else progress,
                ended = if (keep(11)) c.ended else ended, volume = if (keep(12)) c.volume else volume,
            )
        }
    }
}
