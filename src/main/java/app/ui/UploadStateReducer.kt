/*
 * Copies values from the view model's flows into its UI state, choosing the branch by the kind
 * fixed at construction. Finished upload ids go through notifyUploadComplete, which shows a
 * completion message, clears the output files, waits two seconds and then resets progress. Status
 * events update progress and upload flags and complete the matching pending upload. TTS results
 * confirm a voice or a file, and a true trigger launches a background job.
 */
package app.ui

import android.content.Context
import app.ui.BackgroundDispatcher.instance as BackgroundDispatcher
import app.ui.SpeechViewModel as VoiceRecordingContext
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Collects one of the view model's flows into its state. [kind] selects the flow:
 * 0 finished upload ids, 1 upload status events, 2 TTS session results, anything else a boolean trigger.
 */
class UploadStateReducer(
    private val viewModel: VoiceRecordingContext,
    private val kind: Byte,
) : FlowCollector<Any?> {

    /**
     * Always builds a status-event collector, kind 1.
     */
    constructor(viewModel: VoiceRecordingContext, scope: CoroutineScope) : this(viewModel, 1)

    /**
     * Loading stops for any id, but the message and progress change only when the id matches the
     * upload the view model is tracking.
     */
    suspend fun notifyUploadComplete(uploadId: String?) {
        val viewModel = viewModel
        val context: Context = viewModel.context

        viewModel.stopLoading()
        if (uploadId != viewModel.currentUploadId.value) {
            return
        }

        // The same text goes to the one-shot message flow and is also kept in the state.
        viewModel._messages.emit(context.getString(R.string.upload_and_processing_complete))
        viewModel._uiState.update { s ->
            s.copy(
                uploadStatusMessage = context.getString(R.string.upload_and_processing_complete),
                uploadProgress = 1f,
            )
        }
        viewModel._outputFilesUiState.update { emptyList() }

        // Keep the completion message visible for a moment
        delay(2000L)

        // Because emit suspends during the delay, the next value from the flow is handled only
        // after this reset.
        viewModel._uiState.update { s ->
            s.copy(
                uploadStatusMessage = null,
                uploadProgress = 0f,
            )
        }
    }

    override suspend fun emit(value: Any?) {
        val viewModel = viewModel
        // Each branch casts value to the type its flow carries, so a value of another type throws
        // ClassCastException.
        when (kind.toInt()) {

            0 -> notifyUploadComplete(value as String)

            1 -> {
                val event = value as UploadStatusEvent
                val uploadId = event.uploadId

                // Progress is published for every event, whatever its status.
                viewModel._uploadS.value = event.progress

                val status = event.status
                // Statuses other than these three change only the progress and the pending upload.
                if (status == "SUCCESS" || status == "IDLE") {
                    // Stop the loading indicator
                    viewModel.stopLoading()

                    viewModel._uiState.update { s ->
                        s.copy(
                            currentConfirmationPhase = ConfirmationPhase.IDLE,
                            isUploading = false,
                            uploadingFileName = null,
                            uploadJobId = null,
                        )
                    }
                } else if (status == "FAILED") {
                    // Unlike success, failure records the error message and keeps uploadJobId.
                    viewModel._uiState.update { s ->
                        s.copy(
                            errorMessage = event.errorMessage,
                            currentConfirmationPhase = ConfirmationPhase.IDLE,
                            isUploading = false,
                            uploadingFileName = null,
                        )
                    }
                }

                // Complete the pending upload once and forget it
                val pendingUpload = viewModel._uploadSM.value[uploadId]
                // The isCompleted check keeps an already completed pending result from being
                // completed twice, and the entry is removed in place from the current map rather
                // than through a new map.
                if (pendingUpload != null && !pendingUpload.isCompleted) {
                    pendingUpload.complete(event)
                    viewModel._uploadSM.value.remove(uploadId)
                }
            }

            2 -> {
                val result = value as TtsSessionResult
                viewModel._uiState.update { s ->
                    val isSuccess = result.isSuccess
                    val resultId = result.resultId

                    if (isSuccess && result.voice != null && s.predefinedVoices.isNotEmpty()) {
                        throwUnsupported()
                    }

                    // Is the result one of the on-device voices
                    val isOnDeviceVoice = isSuccess && resultId != null &&
                        s.onDeviceVoices.any { voice -> voice.voiceId == resultId }

                    // Is the result one of the output files
                    val isOutputFile = isSuccess && resultId != null &&
                        viewModel._outputFilesUiState.value.any { file -> file.file.absolutePath == resultId }

                    // For example, a successful result whose id matches an on-device voice but no
                    // output file sets confirmedVoiceId to that id and confirmedFilePath to null.
                    // A failed result clears both confirmations.
                    s.copy(
                        confirmedVoiceId = if (isOnDeviceVoice) resultId else null,
                        isVoiceConfirmed = isOnDeviceVoice,
                        confirmedFilePath = if (isOutputFile) resultId else null,
                        isFileConfirmed = isOutputFile,
                        ttsProgress = 0f,
                        isTtsRunning = false,
                    )
                }
            }

            else -> {
                // False is ignored. True launches the job in viewModelScope, so it is cancelled
                // when the view model is cleared.
                if (value as Boolean) {
                    viewModel.viewModelScope.launch(
                        BackgroundDispatcher,
                        block = VoiceRecordingJob(viewModel, null, 4),
                    )
                }
            }
        }
    }
}
