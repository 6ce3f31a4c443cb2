package app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SpeakerProfileViewModel(
    internal val application: Application,
    val repository: VoiceApi,
    // Provides the consistent speaker ID
    savedStateHandle: SavedStateHandle,
    val dispatcher: ChatLoginState
) : AndroidViewModel(application) {

    /**
     * Throws during construction when the key is absent, so every later request can use speakerId
     * without a null check.
     */
    val speakerId: String = savedStateHandle.get<String>("consistentSpeakerId")
        ?: throw IllegalStateException("consistentSpeakerId missing from SavedStateHandle")


    val _uiState = MutableStateFlow(
        SpeakerReviewUiState(
            isLoading = false, // Set to true when segments are fetched
            segments = emptyList<ClipItem>(), // Initialize with empty list
            allSpeakersForReassignment = emptyList() // Initialize with empty list
        )
    )

    val uiState: MutableStateFlow<SpeakerReviewUiState> = _uiState

    private val _showConfirmationDialogEvent = MutableSharedFlow<String>()
    val showConfirmationDialogEvent: SharedFlow<String> = _showConfirmationDialogEvent
    private val _triggerDataRefreshEvent = MutableSharedFlow<Unit>()
    val triggerDataRefreshEvent: SharedFlow<Unit> = _triggerDataRefreshEvent

    val mediaPlayer = ProgressTracker.getInstance(getApplication<Application>())

    override fun onCleared() {
        // Releases the player when the ViewModel is destroyed.
        mediaPlayer.release()
    }
    init {
        // Load segments and quality, and refetch them on refresh events
        viewModelScope.launch { fetchSegments() }
        viewModelScope.launch { fetchSpeakerQuality() }
        // Each refresh emission reruns both fetches. The flows have no replay or buffer, so an
        // emission made before these collectors subscribe is lost.
        viewModelScope.launch { _triggerDataRefreshEvent.collect { fetchSegments() } }
        viewModelScope.launch { _triggerDataRefreshEvent.collect { fetchSpeakerQuality() } }
        // The pushes about this speaker: rated again, or one of its segments restored.
        viewModelScope.launch {
            VoicePushes.events.collect { event ->
                val ours = when (event) {
                    is AnalyticsTracker -> event.consistentSpeakerId == speakerId
                    is AudioRestorationJob -> _uiState.value.segments.any { it.id == event.segmentId }
                    else -> false
                }
                if (ours) _triggerDataRefreshEvent.emit(Unit)
            }
        }
    }

    private var segmentsJob: Job? = null
    private var profileJob: Job? = null

    fun loadSegments(id: String) {
        // Cancelling the previous job means only the newest fetch started here can write its
        // result, so an older response cannot overwrite a newer one.
        segmentsJob?.cancel()
        segmentsJob = viewModelScope.launch { fetchSegments() }
    }
    private fun loadSpeakerQuality(id: String) {
        profileJob?.cancel()
        profileJob = viewModelScope.launch { fetchSpeakerQuality() }
    }

    suspend fun fetchSegments() {
        // Clears any earlier error so a stale message is not shown while the new request runs.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        try {
            // speakerId is guaranteed non-null, so call the service non-nullably
            val response = repository.getSegments(speakerId = speakerId, limit = null, offset = null)
            if (response.isSuccessful) {
                // A successful response with no body is treated as no segments, which also leaves
                // hasSpeakerDataChanged false.
                val allSegments = response.body() ?: emptyList<ClipItem>()
                _uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        segments = allSegments,
                        // True when at least one segment is not selected.
                        hasSpeakerDataChanged = allSegments.isNotEmpty() && allSegments.any { segment -> !segment.isSelected }


                    )
                }
            } else {
                // Prefers the server's error body text and falls back to the HTTP status message.
                // The body stream can be read only once.
                val errorMsg =
                    response.errorBody()?.string() ?: response.message()

                val msg = application.getString(
                    R.string.api_error_fetching_segments,
                    response.code(),
                    errorMsg
                )
                _uiState.update { it.copy(isLoading = false, errorMessage = msg) }
            }
        } catch (e: IOException) {
            // Network failures arrive as IOException. The specific handlers must stay above the
            // Exception handler, or it would catch them first.
            val msg = application.getString(
                R.string.network_error_fetching_segments,
                e.message
            )
            _uiState.update { it.copy(isLoading = false, errorMessage = msg) }
        } catch (e: HttpException) {
            val msg = application.getString(
                R.string.api_error_fetching_segments,
                e.code(),
                e.message()
            )
            _uiState.update { it.copy(isLoading = false, errorMessage = msg) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val msg = application.getString(
                R.string.an_unexpected_error_occurred_fetching_segments,
                e.message
            )
            _uiState.update { it.copy(isLoading = false, errorMessage = msg) }
        }
    }


    /**
     * Goes through loadSegments, so a second reload cancels an unfinished first one.
     */
    fun reload() {
        viewModelScope.launch {
            // Call loadSegments non-nullably
            loadSegments(speakerId)
        }
    }

    // Clears the updating flag of the segment with the same id
    fun updateSegment(segment: ClipItem) {
        val currentUiState = _uiState.value
        // Only the segment sharing that id is matched.
        val updatedSegments: List<ClipItem> = currentUiState.segments.map { s ->
            if (s.id == segment.id) s.copy(isUpdating = false) else s
        }
        _uiState.value = currentUiState.copy(segments = updatedSegments)
    }

    /**
     * Clears the updating flag of a segment in the UI after an API operation and resets the segment action state.
     *
     * @param updatedSegment The segment whose entry is refreshed.
     */
    fun replaceSegment(updatedSegment: ClipItem) {
        // update applies the list and both action fields in a single atomic step, retrying if the
        // state changed meanwhile.
        _uiState.update { currentState ->
            val updatedList: List<ClipItem> = currentState.segments.map { segment ->
                if (segment.id == updatedSegment.id) segment.copy(isUpdating = false) else segment
            }

            currentState.copy(
                segments = updatedList,
                isSegmentActionInProgress = false,
                segmentActionMessage = null
            )
        }
    }

    fun clearError() {
        _uiState.update { it.copy(showErrorDialog = false) }
    }

    fun clearPending() {
        _uiState.update { it.copy(isReassigningSegments = false) }
    }
    fun clearLoading() {
        _uiState.update { it.copy(isActionLoading = false) }
    }

    suspend fun fetchSpeakerQuality() {
        // Resets every quality field before the request, so values from an earlier load never sit
        // alongside a failed one.
        _uiState.update {
            it.copy(
                speakerProfile = null,
                qualityScore = null,
                qualityLabel = null,
                snrDb = null,
                clarityScore = null,
                noiseScore = null,
                qualityFeedback = null,
                isQualityPending = false,
                isQualityAvailable = false,
                assessedAt = null
            )
        }
        try {
            // speakerId is guaranteed non-null, so call the service non-nullably
            val response = repository.getSpeakerProfile(speakerId = speakerId)
            if (response.isSuccessful) {
                // The quality card shows the speaker's assessment.
                val profile = response.body()
                _uiState.update {
                    it.copy(
                        speakerProfile = profile,
                        overallQualityStatus = profile?.overallQualityStatus,
                        snrDb = profile?.avgSnrDb,
                        assessedAt = profile?.lastAssessedAt,
                        isQualityAvailable = profile != null,
                    )
                }
            } else {
                // Check if it's a 404 status code, which should be handled differently
                if (response.code() == 404) {
                    // A 404 means no assessment exists yet. It only raises the dialog event and
                    // leaves errorMessage untouched.
                    val msg = application.getString(
                        R.string.speaker_quality_assessment_is_pending_or_not_yet_available_for_this_speaker
                    )
                    _showConfirmationDialogEvent.emit(msg)
                } else {
                    val errorMsg =
                        response.errorBody()?.string() ?: response.message()

                    val msg = application.getString(
                        R.string.api_error_fetching_speaker_profile,
                        response.code(), // The HTTP status code
                        errorMsg
                    )
                    // Also send an event for a system message if it's not a 404
                    val systemMsgForError = application.getString(
                        R.string.error_fetching_speaker_quality,
                        response.code()
                    )
                    // Any other failure both raises the dialog event and sets errorMessage.
                    _showConfirmationDialogEvent.emit(systemMsgForError)
                    _uiState.update { it.copy(errorMessage = msg) }
                }
            }
        } catch (e: Exception) {
            val msg = application.getString(
                R.string.network_error_fetching_speaker_quality,
                e.message
            )
            _showConfirmationDialogEvent.emit(msg)
            _uiState.update { it.copy(errorMessage = "Network error fetching profile: ${e.message}") }
        }
    }

    /** Status texts of the segment actions, for the screen's snackbar. */
    val refreshRequests = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val _errorEvents = Channel<String>(Channel.BUFFERED)
    val errors = _errorEvents.receiveAsFlow()

    /** Loads the user's other speakers, the targets of a reassignment (ResumableTask kind 14). */
    fun refreshSpeakers() {
        CoroutineLauncher.launch(viewModelScope, null, null, ResumableTask(this, null, 14), 3)
    }

    fun toggleSegmentSelection(segment: ClipItem) {
        _uiState.update {
            val ids = it.selectedSegmentIds
            it.copy(selectedSegmentIds = if (segment.id in ids) ids - segment.id else ids + segment.id)
        }
    }

    /** Edits a segment: keeps it in the voice model or leaves it out, and whether its studio version is used. */
    fun editSegment(segment: ClipItem, update: SegmentUpdate) {
        if (update.isSelected != null && update.useStudio == null && update.speakerId == null) {
            selectSegment(segment, update.isSelected)
            return
        }
        segmentAction(segment) { repository.getSegment(segment.id, update) }
    }

    /**
     * Keeps a segment in the voice model or leaves it out (ActionContinuation stage 1): shown at
     * once, then the segments as the server has them, or the segment as it was when that fails.
     */
    fun selectSegment(segment: ClipItem, selected: Boolean, message: String? = null) {
        viewModelScope.launch { callSuspendLambda(ActionContinuation(this@SpeakerProfileViewModel, selected, segment, message, null, 1), this) }
    }

    /** Restores a segment's audio; the restored (studio) version is used from then on. */
    fun restoreSegment(segment: ClipItem) = segmentAction(segment) { repository.restoreSegment(segment.id) }

    private fun segmentAction(segment: ClipItem, call: suspend () -> retrofit2.Response<*>) {
        _uiState.update { state ->
            state.copy(
                isSegmentActionInProgress = true,
                segments = state.segments.map { if (it.id == segment.id) it.copy(isUpdating = true) else it },
            )
        }
        viewModelScope.launch {
            val message = try {
                val response = call()
                if (response.isSuccessful) null
                else application.getString(R.string.api_error_3, response.code(), response.message(), response.errorBody()?.string())
            } catch (e: Exception) {
                e.message
            }
            replaceSegment(segment)
            if (message == null) fetchSegments() else _uiState.update { it.copy(errorMessage = message) }
        }
    }

    /** Deletes the selected segments (SpeakerUpdateTask), then reloads the rest. */
    fun deleteSelectedSegments() {
        val ids = _uiState.value.selectedSegmentIds.toList()
        if (ids.isEmpty()) return
        _uiState.update { it.copy(isDeletingSegments = true, deletionError = null) }
        viewModelScope.launch {
            SpeakerUpdateTask(ids, this@SpeakerProfileViewModel, 1).invoke(this)
            _uiState.update { it.copy(isDeletingSegments = false, selectedSegmentIds = it.selectedSegmentIds - ids.toSet()) }
        }
    }

    /** Moves the selected segments to a new speaker (SpeakerUpdateTask). */
    fun reassignSelectedToNewSpeaker() {
        val ids = _uiState.value.selectedSegmentIds.toList()
        if (ids.isEmpty()) return
        _uiState.update { it.copy(isCreatingSpeaker = true, speakerError = null) }
        viewModelScope.launch {
            SpeakerUpdateTask(ids, this@SpeakerProfileViewModel, 0).invoke(this)
            fetchSegments()
        }
    }

    /** Moves the selected segments to another of the user's speakers. */
    fun reassignSelected(targetSpeakerId: String) {
        val ids = _uiState.value.selectedSegmentIds.toList()
        if (ids.isEmpty()) return
        _uiState.update { it.copy(isReassigningSegments = true) }
        viewModelScope.launch {
            try {
                val response = repository.reassignSegments(VoiceRequest(ids, targetSpeakerId))
                if (!response.isSuccessful) {
                    val message = application.getString(R.string.api_error_3, response.code(), response.message(), response.errorBody()?.string())
                    _uiState.update { it.copy(errorMessage = message) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = e.message) }
            }
            _uiState.update { it.copy(isReassigningSegments = false, selectedSegmentIds = emptySet()) }
            fetchSegments()
        }
    }

    fun playSegment(segment: ClipItem) {
        val url = segment.audioUrl ?: return
        ProgressTracker.start(mediaPlayer, BackendConfig.baseUrl() + url, "segment_${segment.id}", null, 0L, 8)
    }
}
