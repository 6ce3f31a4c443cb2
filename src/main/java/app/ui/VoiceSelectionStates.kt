package app.ui

/** The voice selection state as the recorder starts: idle, nothing chosen, speeds at 1.0. */
fun initialVoiceSelectionUiState(): VoiceSelectionUiState = VoiceSelectionUiState(
    false, emptyList<Any>(), null, null, null, emptyList<Any>(), emptyList<Any>(), false, RecordingState.NONE,
    false, ConfirmationPhase.IDLE, null, null, false, null, false, 0f, false, null, false, null, null, 0f, false,
    "speed_1_0", "speed_1_0",
)

/** Named-argument copy of the (Java) voice selection state, for the Kotlin callers. */
fun VoiceSelectionUiState.copy(
    isLoading: Boolean = this.isLoading,
    speakersList: List<*> = this.speakersList,
    errorMessage: String? = this.errorMessage,
    selectedVoiceId: String? = this.selectedVoiceId,
    confirmedCloudVoiceId: String? = this.confirmedCloudVoiceId,
    predefinedVoices: List<*> = this.predefinedVoices,
    onDeviceVoices: List<*> = this.onDeviceVoices,
    showAudioInputDialog: Boolean = this.showAudioInputDialog,
    recordingState: AppTheme = this.recordingState,
    shouldShowInstallTtsDataPrompt: Boolean = this.shouldShowInstallTtsDataPrompt,
    currentConfirmationPhase: ConfirmationPhase = this.currentConfirmationPhase,
    confirmationStatusMessage: String? = this.confirmationStatusMessage,
    currentPlayingOnDeviceTtsVoiceId: String? = this.currentPlayingOnDeviceTtsVoiceId,
    isOnDeviceTtsSamplePlaying: Boolean = this.isOnDeviceTtsSamplePlaying,
    currentPlayingStagingFileId: String? = this.currentPlayingStagingFileId,
    isStagingFilePlaying: Boolean = this.isStagingFilePlaying,
    minAbsoluteSpeechDurationForCloning: Float = this.minAbsoluteSpeechDurationForCloning,
    isDeletingSpeaker: Boolean = this.isDeletingSpeaker,
    speakerDeletionError: String? = this.speakerDeletionError,
    showDeleteSpeakerDialog: Boolean = this.showDeleteSpeakerDialog,
    speakerToDeleteId: String? = this.speakerToDeleteId,
    processingMessage: String? = this.processingMessage,
    processingProgress: Float = this.processingProgress,
    isCompilingVoiceSample: Boolean = this.isCompilingVoiceSample,
    temporarySelectedSpeedToken: String? = this.temporarySelectedSpeedToken,
    confirmedCloudSpeedToken: String? = this.confirmedCloudSpeedToken,
): VoiceSelectionUiState = VoiceSelectionUiState(
    isLoading, speakersList, errorMessage, selectedVoiceId, confirmedCloudVoiceId, predefinedVoices, onDeviceVoices,
    showAudioInputDialog, recordingState, shouldShowInstallTtsDataPrompt, currentConfirmationPhase,
    confirmationStatusMessage, currentPlayingOnDeviceTtsVoiceId, isOnDeviceTtsSamplePlaying, currentPlayingStagingFileId,
    isStagingFilePlaying, minAbsoluteSpeechDurationForCloning, isDeletingSpeaker, speakerDeletionError,
    showDeleteSpeakerDialog, speakerToDeleteId, processingMessage, processingProgress, isCompilingVoiceSample,
    temporarySelectedSpeedToken, confirmedCloudSpeedToken,
)
