package app.ui

import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

/*
 * The meeting's view model (TranscriptionClient) as the meeting screen drives it, and the Kotlin
 * forms of MeetingActivityUiState's data-class members that TranscriptionClient calls.
 */

/**
 * What the meeting screen calls on its view model; a transcript line's correction is submitted
 * as a pending (start, end) pair with its text (AuthStateSync's stage 2 hands it on as submit).
 */
interface TranscriptionController : AuthFlowParts.UpdateHandler {
    val uiState: StateFlow<MeetingActivityUiState>

    fun toggleMuted()

    fun toggleRecording()

    fun updateLanguageMode(mode: LanguageMode)

    fun updateTargetLanguage(targetLanguage: TargetLanguage)

    fun submitCorrection(start: Float, end: Float, text: String)

    fun clearErrors()

    fun markSessionExpired()

    fun cancelPendingCalls()

    suspend fun monitorSession()

    override fun submit(first: Any?, second: Any?, message: String?) {
        submitCorrection((first as Number).toFloat(), (second as Number).toFloat(), message ?: "")
    }
}

/** Tells the server that the lesson starts. */
fun interface SignalReceiver {
    suspend operator fun invoke(): Response<*>
}

/** The start state: disconnected, empty transcript, MIXED, no translation, muted, video off. */
fun MeetingActivityUiState(): MeetingActivityUiState = MeetingActivityUiState(0)

fun MeetingActivityUiState.copy(
    isWebSocketConnected: Boolean = this.isWebSocketConnected,
    webSocketError: String? = this.webSocketError,
    selectedAsrLanguageMode: LanguageMode = this.selectedAsrLanguageMode,
    selectedTranslationTargetLanguage: TargetLanguage = this.selectedTranslationTargetLanguage,
    realTimeTranscription: List<*> = this.realTimeTranscription,
    finalProcessingTriggered: Boolean = this.finalProcessingTriggered,
    finalProcessingErrorMessage: String? = this.finalProcessingErrorMessage,
    initialHistoryLoaded: Boolean = this.initialHistoryLoaded,
    connectionStatusMessage: String = this.connectionStatusMessage,
    isRefreshingToken: Boolean = this.isRefreshingToken,
    isCorrectingTranscription: Boolean = this.isCorrectingTranscription,
    correctionError: String? = this.correctionError,
    isSessionExpired: Boolean = this.isSessionExpired,
    isAudioMuted: Boolean = this.isAudioMuted,
    isVideoOff: Boolean = this.isVideoOff,
    showEndMeetingDialog: Boolean = this.showEndMeetingDialog,
): MeetingActivityUiState = MeetingActivityUiState(
    isWebSocketConnected, webSocketError, selectedAsrLanguageMode, selectedTranslationTargetLanguage,
    realTimeTranscription, finalProcessingTriggered, finalProcessingErrorMessage, initialHistoryLoaded,
    connectionStatusMessage, isRefreshingToken, isCorrectingTranscription, correctionError, isSessionExpired,
    isAudioMuted, isVideoOff, showEndMeetingDialog,
)
