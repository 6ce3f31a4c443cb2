package app.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The voice pushes that concern an open speaker review, as PushReceiver's jobs hand them on:
 * speaker_quality_recalculated (an AnalyticsTracker: the speaker was rated again) and
 * audio_restoration_completed (an AudioRestorationJob: a segment's audio was restored).
 * SpeakerProfileViewModel reloads its segments and quality card for those of its speaker.
 */
object VoicePushes {
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val events: SharedFlow<Any> = _events

    fun post(event: Any) {
        _events.tryEmit(event)
    }
}
