/*
 * Performs one of two network operations on speaker segments, chosen by label: reassigning the
 * listed segments to a new speaker, or deleting them. Each branch builds a request from speakerIds
 * and calls the view model's repository. It then reports the outcome by updating uiState and
 * emitting a message on refreshRequests. HTTP failures and thrown exceptions are both turned into
 * a localized error string rather than propagated.
 */
package app.ui

import app.ui.SpeakerProfileViewModel as ArticleViewModel
import com.galtaza.R
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SpeakerUpdateTask(
    val speakerIds: List<*>,
    val viewModel: ArticleViewModel,
    val label: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (label.toInt()) {
            0 -> {
                // Reassigns the segments to a newly created speaker
                val app = viewModel.application
                val statusText = viewModel.refreshRequests
                val uiState = viewModel.uiState
                try {
                    Objects.toString(speakerIds)
                    val request = VoiceRequest(speakerIds, "create_new_speaker")
                    val response = viewModel.repository.reassignSegments(request)
                    // A non-2xx response skips the refresh. The error message includes the HTTP
                    // code, the reason text and the raw error body, which is null if the response
                    // has no error body.
                    if (!response.isSuccessful) {
                        val errorText = response.errorBody()?.string()
                        val message = app.getString(
                            R.string.creating_new_speaker_failed,
                            response.code(),
                            response.message(),
                            errorText
                        )
                        uiState.update { it.copy(isCreatingSpeaker = false, speakerError = message) }
                        statusText.emit(message)
                        return
                    }
                    viewModel.refreshSpeakers()
                    // On success, the selected segments, the creating flag and the open dialog are
                    // all reset together in one update.
                    uiState.update {
                        it.copy(selectedSegmentIds = emptySet(), isCreatingSpeaker = false, speakerDialogSegment = null)
                    }
                    val message = app.getString(R.string.new_speaker_created_and_segments_reassigned)
                    statusText.emit(message)
                } catch (e: Exception) {
                    val message = app.getString(R.string.creating_new_speaker_error, e.message)
                    uiState.update { it.copy(isCreatingSpeaker = false, speakerError = message) }
                    statusText.emit(message)
                }
            }
            else -> {
                // Deletes the segments and reloads them on success
                val statusText = viewModel.refreshRequests
                val uiState = viewModel.uiState
                val app = viewModel.application
                try {
                    Objects.toString(speakerIds)
                    val request = DeleteSegmentsRequest(speakerIds)
                    val response = viewModel.repository.deleteSegments(request)
                    // On success only loadSegments runs, for the view model's current speakerId;
                    // uiState and refreshRequests are not touched in this path.
                    if (response.isSuccessful) {
                        viewModel.loadSegments(viewModel.speakerId)
                        return
                    }
                    val errorText = response.errorBody()?.string()
                    val message = app.getString(
                        R.string.segment_deletion_failed,
                        response.code(),
                        response.message(),
                        errorText
                    )
                    uiState.update { it.copy(deletionError = message, isDeletingSegments = false) }
                    statusText.emit(message)
                } catch (e: Exception) {
                    // Exceptions mirror the HTTP-failure path, storing the message in
                    // deletionError and clearing isDeletingSegments.
                    val message = app.getString(R.string.segment_deletion_error, e.message)
                    uiState.update { it.copy(deletionError = message, isDeletingSegments = false) }
                    statusText.emit(message)
                }
            }
        }
    }
}
