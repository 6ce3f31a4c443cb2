package app.ui

import kotlinx.coroutines.CoroutineScope

/** Background jobs of the recorder; kind 4 reloads the speakers identified in the user's audio. */
class VoiceRecordingJob(
    private val viewModel: VoiceRecordingContext,
    private val arg: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            4 -> viewModel.refreshSpeakers()
            else -> throw IllegalStateException("Unknown job kind $kind")
        }
    }
}
