package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Background jobs of the voice selection; kind 4 reloads the speakers identified in the user's
 * audio (ResumableTask kind 19), then the states of their clone samples (kind 17).
 */
class VoiceRecordingJob(
    private val viewModel: SpeechViewModel,
    private val arg: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            4 -> {
                callSuspendLambda(ResumableTask(viewModel, null, 19), scope)
                callSuspendLambda(ResumableTask(viewModel, null, 17), scope)
            }
            else -> throw IllegalStateException("Unknown job kind $kind")
        }
    }
}
