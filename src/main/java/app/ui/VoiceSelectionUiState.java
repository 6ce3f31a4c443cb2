/*
 * Holds an immutable snapshot of a voice selection screen: loading and error text, voice lists,
 * dialog flags, sample playback flags, speaker deletion, processing progress and speed tokens.
 * Each change produces a new instance through copy$default, which takes every field from either
 * the old state or an argument according to mask bits. copy and copyOf only adapt the list
 * argument or the name before reaching it. equals, hashCode and toString also account for several
 * values that are not stored, treating them as fixed null or false so the three stay consistent
 * with each other.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and set only by the constructor, so a new instance is the only way to
 * change a value.
 */
public final class VoiceSelectionUiState {
    public final boolean isLoading;
    /**
     * When copy supplies this list (mask bit 2 clear), it is an ArrayList or null; the constructor
     * accepts any List.
     */
    public final List speakersList;
    public final String errorMessage;
    public final String selectedVoiceId;
    public final String confirmedCloudVoiceId;
    public final List predefinedVoices;
    public final List onDeviceVoices;
    public final boolean showAudioInputDialog;
    /**
     * hashCode calls hashCode on this field directly, so it throws when the field is null.
     */
    public final AppTheme recordingState;
    public final boolean shouldShowInstallTtsDataPrompt;
    /**
     * Compared with == in equals and hashed without a null check.
     */
    public final ConfirmationPhase currentConfirmationPhase;
    public final String confirmationStatusMessage;
    public final String currentPlayingOnDeviceTtsVoiceId;
    public final boolean isOnDeviceTtsSamplePlaying;
    public final String currentPlayingStagingFileId;
    public final boolean isStagingFilePlaying;
    /**
     * equals compares this with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ.
     */
    public final float minAbsoluteSpeechDurationForCloning;
    public final boolean isDeletingSpeaker;
    public final String speakerDeletionError;
    public final boolean showDeleteSpeakerDialog;
    public final String speakerToDeleteId;
    public final String processingMessage;
    /**
     * Compared by Float.compare in the same way as minAbsoluteSpeechDurationForCloning.
     */
    public final float processingProgress;
    public final boolean isCompilingVoiceSample;
    public final String temporarySelectedSpeedToken;
    /**
     * hashCode adds this field's hashCode with no null check, so hashCode throws
     * NullPointerException when it is null.
     */
    public final String confirmedCloudSpeedToken;

    /**
     * Each argument is stored by reference; the lists are kept as passed, not copied.
     */
    public VoiceSelectionUiState(boolean isLoading, List speakersList, String errorMessage, String selectedVoiceId, String confirmedCloudVoiceId, List predefinedVoices, List onDeviceVoices, boolean showAudioInputDialog, AppTheme recordingState,
                                 boolean shouldShowInstallTtsDataPrompt, ConfirmationPhase currentConfirmationPhase, String confirmationStatusMessage, String currentPlayingOnDeviceTtsVoiceId, boolean isOnDeviceTtsSamplePlaying, String currentPlayingStagingFileId,
                                 boolean isStagingFilePlaying, float minAbsoluteSpeechDurationForCloning, boolean isDeletingSpeaker, String speakerDeletionError, boolean showDeleteSpeakerDialog, String speakerToDeleteId, String processingMessage, float processingProgress, boolean isCompilingVoiceSample,
                                 String temporarySelectedSpeedToken, String confirmedCloudSpeedToken) {
        this.isLoading = isLoading;
        this.speakersList = speakersList;
        // errorMessage and the other nullable strings hash as 0 when null and are compared through
        // Strings.areEqual.
        this.errorMessage = errorMessage;
        this.selectedVoiceId = selectedVoiceId;
        this.confirmedCloudVoiceId = confirmedCloudVoiceId;
        this.predefinedVoices = predefinedVoices;
        this.onDeviceVoices = onDeviceVoices;
        this.showAudioInputDialog = showAudioInputDialog;
        this.recordingState = recordingState;
        this.shouldShowInstallTtsDataPrompt = shouldShowInstallTtsDataPrompt;
        this.currentConfirmationPhase = currentConfirmationPhase;
        this.confirmationStatusMessage = confirmationStatusMessage;
        this.currentPlayingOnDeviceTtsVoiceId = currentPlayingOnDeviceTtsVoiceId;
        this.isOnDeviceTtsSamplePlaying = isOnDeviceTtsSamplePlaying;
        this.currentPlayingStagingFileId = currentPlayingStagingFileId;
        this.isStagingFilePlaying = isStagingFilePlaying;
        this.minAbsoluteSpeechDurationForCloning = minAbsoluteSpeechDurationForCloning;
        this.isDeletingSpeaker = isDeletingSpeaker;
        this.speakerDeletionError = speakerDeletionError;
        this.showDeleteSpeakerDialog = showDeleteSpeakerDialog;
        this.speakerToDeleteId = speakerToDeleteId;
        this.processingMessage = processingMessage;
        this.processingProgress = processingProgress;
        this.isCompilingVoiceSample = isCompilingVoiceSample;
        this.temporarySelectedSpeedToken = temporarySelectedSpeedToken;
        this.confirmedCloudSpeedToken = confirmedCloudSpeedToken;
    }

    // A set bit in mask or mask2 keeps the value from state instead of the argument.
    public static VoiceSelectionUiState copy$default(VoiceSelectionUiState state, boolean isLoading, ArrayList speakersList, String errorMessage, String selectedVoiceId, String confirmedCloudVoiceId, List predefinedVoices, List onDeviceVoices, boolean showAudioInputDialog, AppTheme recordingState, ConfirmationPhase currentConfirmationPhase, String confirmationStatusMessage, String currentPlayingOnDeviceTtsVoiceId, boolean isOnDeviceTtsSamplePlaying, String currentPlayingStagingFileId, boolean isStagingFilePlaying, float minAbsoluteSpeechDurationForCloning, boolean isDeletingSpeaker, String speakerDeletionError, boolean showDeleteSpeakerDialog, String speakerToDeleteId, String processingMessage, float processingProgress, boolean isCompilingVoiceSample, String temporarySelectedSpeedToken, String confirmedCloudSpeedToken, int mask, int mask2) {
        // Bits map to fields in declaration order, e.g. mask 0x5 keeps isLoading (0x1) and
        // errorMessage (0x4) from state and takes every other mask-controlled field from the
        // arguments.
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        List newSpeakersList = (mask & 2) != 0 ? state.speakersList : speakersList;
        String newErrorMessage = (mask & 4) != 0 ? state.errorMessage : errorMessage;
        String newSelectedVoiceId = (mask & 8) != 0 ? state.selectedVoiceId : selectedVoiceId;
        String newConfirmedCloudVoiceId = (mask & 0x10) != 0 ? state.confirmedCloudVoiceId : confirmedCloudVoiceId;
        List newPredefinedVoices = (mask & 0x20) != 0 ? state.predefinedVoices : predefinedVoices;
        List newOnDeviceVoices = (mask & 0x40) != 0 ? state.onDeviceVoices : onDeviceVoices;
        boolean newShowAudioInputDialog = (mask & 0x80) != 0 ? state.showAudioInputDialog : showAudioInputDialog;
        // When none of the first eight bits is set, state has not been read yet, so this is where
        // a null state fails.
        state.getClass();
        // Bit 0x100 is skipped, and recordingState uses 0x200.
        AppTheme newRecordingState = (mask & 0x200) != 0 ? state.recordingState : recordingState;
        // No argument feeds this field: a clear 0x400 bit sets it to true, and a set bit keeps the
        // old value.
        boolean newShouldShowInstallTtsDataPrompt = (mask & 0x400) != 0 ? state.shouldShowInstallTtsDataPrompt : true;
        ConfirmationPhase newCurrentConfirmationPhase = (mask & 0x800) != 0 ? state.currentConfirmationPhase : currentConfirmationPhase;
        String newConfirmationStatusMessage = (mask & 0x1000) != 0 ? state.confirmationStatusMessage : confirmationStatusMessage;
        // Bits 0x2000 and 0x4000 are not consulted, so this field jumps to 0x8000.
        String newCurrentPlayingOnDeviceTtsVoiceId = (mask & 0x8000) != 0 ? state.currentPlayingOnDeviceTtsVoiceId : currentPlayingOnDeviceTtsVoiceId;
        boolean newIsOnDeviceTtsSamplePlaying = (mask & 0x10000) != 0 ? state.isOnDeviceTtsSamplePlaying : isOnDeviceTtsSamplePlaying;
        String newCurrentPlayingStagingFileId = (mask & 0x20000) != 0 ? state.currentPlayingStagingFileId : currentPlayingStagingFileId;
        boolean newIsStagingFilePlaying = (mask & 0x40000) != 0 ? state.isStagingFilePlaying : isStagingFilePlaying;
        // Bits 0x80000 and 0x100000 are also not consulted.
        float newMinAbsoluteSpeechDurationForCloning = (mask & 0x200000) != 0 ? state.minAbsoluteSpeechDurationForCloning : minAbsoluteSpeechDurationForCloning;
        boolean newIsDeletingSpeaker = (mask & 0x400000) != 0 ? state.isDeletingSpeaker : isDeletingSpeaker;
        String newSpeakerDeletionError = (mask & 0x800000) != 0 ? state.speakerDeletionError : speakerDeletionError;
        boolean newShowDeleteSpeakerDialog = (mask & 0x1000000) != 0 ? state.showDeleteSpeakerDialog : showDeleteSpeakerDialog;
        String newSpeakerToDeleteId = (mask & 0x2000000) != 0 ? state.speakerToDeleteId : speakerToDeleteId;
        String newProcessingMessage = (mask & 0x4000000) != 0 ? state.processingMessage : processingMessage;
        float newProcessingProgress = (mask & 0x8000000) != 0 ? state.processingProgress : processingProgress;
        // 0x10000000 is the highest bit of mask in use; the last two fields move to mask2.
        boolean newIsCompilingVoiceSample = (mask & 0x10000000) != 0 ? state.isCompilingVoiceSample : isCompilingVoiceSample;
        // mask2 bit 1 keeps temporarySelectedSpeedToken and bit 2 keeps confirmedCloudSpeedToken,
        // e.g. mask2 3 keeps both.
        String newTemporarySelectedSpeedToken = (mask2 & 1) != 0 ? state.temporarySelectedSpeedToken : temporarySelectedSpeedToken;
        String newConfirmedCloudSpeedToken = (mask2 & 2) != 0 ? state.confirmedCloudSpeedToken : confirmedCloudSpeedToken;

        // state itself stays unchanged; the caller gets a new instance.
        return new VoiceSelectionUiState(
                newIsLoading, newSpeakersList, newErrorMessage, newSelectedVoiceId, newConfirmedCloudVoiceId, newPredefinedVoices, newOnDeviceVoices, newShowAudioInputDialog, newRecordingState, newShouldShowInstallTtsDataPrompt, newCurrentConfirmationPhase, newConfirmationStatusMessage,
                newCurrentPlayingOnDeviceTtsVoiceId, newIsOnDeviceTtsSamplePlaying, newCurrentPlayingStagingFileId, newIsStagingFilePlaying, newMinAbsoluteSpeechDurationForCloning, newIsDeletingSpeaker, newSpeakerDeletionError, newShowDeleteSpeakerDialog, newSpeakerToDeleteId, newProcessingMessage, newProcessingProgress, newIsCompilingVoiceSample, newTemporarySelectedSpeedToken, newConfirmedCloudSpeedToken
        );
    }

    /** copy$default for callers that pass the speaker list as any List. */
    public static VoiceSelectionUiState copy(VoiceSelectionUiState state, boolean isLoading, List speakersList, String errorMessage, String selectedVoiceId, String confirmedCloudVoiceId, List predefinedVoices, List onDeviceVoices, boolean showAudioInputDialog, AppTheme recordingState, ConfirmationPhase currentConfirmationPhase, String confirmationStatusMessage, String currentPlayingOnDeviceTtsVoiceId, boolean isOnDeviceTtsSamplePlaying, String currentPlayingStagingFileId, boolean isStagingFilePlaying, float minAbsoluteSpeechDurationForCloning, boolean isDeletingSpeaker, String speakerDeletionError, boolean showDeleteSpeakerDialog, String speakerToDeleteId, String processingMessage, float processingProgress, boolean isCompilingVoiceSample, String temporarySelectedSpeedToken, String confirmedCloudSpeedToken, int mask, int mask2) {
        // An ArrayList or null passes through as the same reference; any other List is copied into
        // a new ArrayList, since copy$default declares that parameter type.
        ArrayList speakers = speakersList == null || speakersList instanceof ArrayList ? (ArrayList) speakersList : new ArrayList(speakersList);
        return copy$default(state, isLoading, speakers, errorMessage, selectedVoiceId, confirmedCloudVoiceId, predefinedVoices, onDeviceVoices, showAudioInputDialog, recordingState, currentConfirmationPhase, confirmationStatusMessage, currentPlayingOnDeviceTtsVoiceId, isOnDeviceTtsSamplePlaying, currentPlayingStagingFileId, isStagingFilePlaying, minAbsoluteSpeechDurationForCloning, isDeletingSpeaker, speakerDeletionError, showDeleteSpeakerDialog, speakerToDeleteId, processingMessage, processingProgress, isCompilingVoiceSample, temporarySelectedSpeedToken, confirmedCloudSpeedToken, mask, mask2);
    }

    /** copy$default under the name ResumableTask calls it by. */
    public static VoiceSelectionUiState copyOf(VoiceSelectionUiState state, boolean isLoading, List speakersList, String errorMessage, String selectedVoiceId, String confirmedCloudVoiceId, List predefinedVoices, List onDeviceVoices, boolean showAudioInputDialog, AppTheme recordingState, ConfirmationPhase currentConfirmationPhase, String confirmationStatusMessage, String currentPlayingOnDeviceTtsVoiceId, boolean isOnDeviceTtsSamplePlaying, String currentPlayingStagingFileId, boolean isStagingFilePlaying, float minAbsoluteSpeechDurationForCloning, boolean isDeletingSpeaker, String speakerDeletionError, boolean showDeleteSpeakerDialog, String speakerToDeleteId, String processingMessage, float processingProgress, boolean isCompilingVoiceSample, String temporarySelectedSpeedToken, String confirmedCloudSpeedToken, int mask, int mask2) {
        // Takes the same arguments with the same mask meaning as copy.
        return copy(state, isLoading, speakersList, errorMessage, selectedVoiceId, confirmedCloudVoiceId, predefinedVoices, onDeviceVoices, showAudioInputDialog, recordingState, currentConfirmationPhase, confirmationStatusMessage, currentPlayingOnDeviceTtsVoiceId, isOnDeviceTtsSamplePlaying, currentPlayingStagingFileId, isStagingFilePlaying, minAbsoluteSpeechDurationForCloning, isDeletingSpeaker, speakerDeletionError, showDeleteSpeakerDialog, speakerToDeleteId, processingMessage, processingProgress, isCompilingVoiceSample, temporarySelectedSpeedToken, confirmedCloudSpeedToken, mask, mask2);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VoiceSelectionUiState) {
                VoiceSelectionUiState voiceSelectionUiState = (VoiceSelectionUiState) obj;
                // Booleans and currentConfirmationPhase are compared with ==, floats with
                // Float.compare and everything else through Strings.areEqual. The field order
                // matches the one hashCode folds in.
                if (this.isLoading == voiceSelectionUiState.isLoading && Strings.areEqual(this.speakersList, voiceSelectionUiState.speakersList) && Strings.areEqual(this.errorMessage, voiceSelectionUiState.errorMessage) && Strings.areEqual(this.selectedVoiceId, voiceSelectionUiState.selectedVoiceId) && Strings.areEqual(this.confirmedCloudVoiceId, voiceSelectionUiState.confirmedCloudVoiceId) && Strings.areEqual(this.predefinedVoices, voiceSelectionUiState.predefinedVoices) && Strings.areEqual(this.onDeviceVoices, voiceSelectionUiState.onDeviceVoices) && this.showAudioInputDialog == voiceSelectionUiState.showAudioInputDialog && Strings.areEqual(this.recordingState, voiceSelectionUiState.recordingState) && this.shouldShowInstallTtsDataPrompt == voiceSelectionUiState.shouldShowInstallTtsDataPrompt && this.currentConfirmationPhase == voiceSelectionUiState.currentConfirmationPhase && Strings.areEqual(this.confirmationStatusMessage, voiceSelectionUiState.confirmationStatusMessage) && Strings.areEqual(this.currentPlayingOnDeviceTtsVoiceId, voiceSelectionUiState.currentPlayingOnDeviceTtsVoiceId) && this.isOnDeviceTtsSamplePlaying == voiceSelectionUiState.isOnDeviceTtsSamplePlaying && Strings.areEqual(this.currentPlayingStagingFileId, voiceSelectionUiState.currentPlayingStagingFileId) && this.isStagingFilePlaying == voiceSelectionUiState.isStagingFilePlaying && Float.compare(this.minAbsoluteSpeechDurationForCloning, voiceSelectionUiState.minAbsoluteSpeechDurationForCloning) == 0 && this.isDeletingSpeaker == voiceSelectionUiState.isDeletingSpeaker && Strings.areEqual(this.speakerDeletionError, voiceSelectionUiState.speakerDeletionError) && this.showDeleteSpeakerDialog == voiceSelectionUiState.showDeleteSpeakerDialog && Strings.areEqual(this.speakerToDeleteId, voiceSelectionUiState.speakerToDeleteId) && Strings.areEqual(this.processingMessage, voiceSelectionUiState.processingMessage) && Float.compare(this.processingProgress, voiceSelectionUiState.processingProgress) == 0 && this.isCompilingVoiceSample == voiceSelectionUiState.isCompilingVoiceSample && Strings.areEqual(this.temporarySelectedSpeedToken, voiceSelectionUiState.temporarySelectedSpeedToken) && Strings.areEqual(this.confirmedCloudSpeedToken, voiceSelectionUiState.confirmedCloudSpeedToken)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    // 1237 is Boolean.hashCode(false), standing for the flags that are always false.
    public int hashCode() {
        // Each step adds a field's hash and multiplies by 31, and a null string contributes 0.
        int hash = HashUtils.hashObject(Boolean.hashCode(this.isLoading) * 31, 31, this.speakersList);
        String errorMessage = this.errorMessage;
        hash = (hash + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        String selectedVoiceId = this.selectedVoiceId;
        hash = (hash + (selectedVoiceId == null ? 0 : selectedVoiceId.hashCode())) * 31;
        String confirmedCloudVoiceId = this.confirmedCloudVoiceId;
        hash = HashUtils.hashObject(HashUtils.hashObject((hash + (confirmedCloudVoiceId == null ? 0 : confirmedCloudVoiceId.hashCode())) * 31, 31, this.predefinedVoices), 31, this.onDeviceVoices);
        // Adds showAudioInputDialog, then 1237 for the fixed false showRecordAudioDialog that
        // toString prints next.
        hash = ((Boolean.hashCode(this.showAudioInputDialog) + hash) * 31 + 1237) * 31;
        // recordingState and currentConfirmationPhase are hashed without null checks.
        hash = HashUtils.hashBoolean((this.recordingState.hashCode() + hash) * 31, 31, this.shouldShowInstallTtsDataPrompt);
        hash = (this.currentConfirmationPhase.hashCode() + hash) * 31;
        String confirmationStatusMessage = this.confirmationStatusMessage;
        // 961 is 31 squared: one factor steps over the fixed null currentPlayingPredefinedVoiceId,
        // which adds 0, and the other comes before 1237 for the fixed false
        // isPredefinedSamplePlaying.
        hash = ((hash + (confirmationStatusMessage == null ? 0 : confirmationStatusMessage.hashCode())) * 961 + 1237) * 31;
        String currentPlayingOnDeviceTtsVoiceId = this.currentPlayingOnDeviceTtsVoiceId;
        hash = HashUtils.hashBoolean((hash + (currentPlayingOnDeviceTtsVoiceId == null ? 0 : currentPlayingOnDeviceTtsVoiceId.hashCode())) * 31, 31, this.isOnDeviceTtsSamplePlaying);
        String currentPlayingStagingFileId = this.currentPlayingStagingFileId;
        hash = (hash + (currentPlayingStagingFileId == null ? 0 : currentPlayingStagingFileId.hashCode())) * 31;
        // After isStagingFilePlaying, 1237 stands for showConfirmVoiceWarningDialog, and the 961
        // steps over the fixed null selectedSpeakerProfile.
        hash = ((Boolean.hashCode(this.isStagingFilePlaying) + hash) * 31 + 1237) * 961;
        hash = HashUtils.hashBoolean(TextUtils2.hashFloat(this.minAbsoluteSpeechDurationForCloning, hash, 31), 31, this.isDeletingSpeaker);
        String speakerDeletionError = this.speakerDeletionError;
        hash = HashUtils.hashBoolean((hash + (speakerDeletionError == null ? 0 : speakerDeletionError.hashCode())) * 31, 31, this.showDeleteSpeakerDialog);
        String speakerToDeleteId = this.speakerToDeleteId;
        hash = (hash + (speakerToDeleteId == null ? 0 : speakerToDeleteId.hashCode())) * 31;
        String processingMessage = this.processingMessage;
        hash = (hash + (processingMessage != null ? processingMessage.hashCode() : 0)) * 31;
        hash = TextUtils2.hashFloat(this.processingProgress, hash, 31);
        // 29791 is 31 cubed, stepping over the fixed null compilingSpeakerId and
        // sampleStatusMessage before 1237 for the fixed false isSampleReady.
        hash = StringHashing.hashString(((Boolean.hashCode(this.isCompilingVoiceSample) + hash) * 29791 + 1237) * 31, 31, this.temporarySelectedSpeedToken);
        // The last field is added with no final multiply and no null check.
        return this.confirmedCloudSpeedToken.hashCode() + hash;
    }

    /**
     * Lists the fields in declaration order and puts the unstored values, printed as null or
     * false, at the same positions hashCode keeps for them.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("VoiceSelectionUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", speakersList=");
        sb.append(this.speakersList);
        sb.append(", errorMessage=");
        // appendFields writes errorMessage, then the selectedVoiceId label and value, then the
        // next label, so the output keeps its order.
        TextUtils2.appendFields(sb, this.errorMessage, ", selectedVoiceId=", this.selectedVoiceId, ", confirmedCloudVoiceId=");
        sb.append(this.confirmedCloudVoiceId);
        sb.append(", predefinedVoices=");
        sb.append(this.predefinedVoices);
        sb.append(", onDeviceVoices=");
        sb.append(this.onDeviceVoices);
        sb.append(", showAudioInputDialog=");
        sb.append(this.showAudioInputDialog);
        // Not a field: always printed as false.
        sb.append(", showRecordAudioDialog=");
        sb.append(false);
        sb.append(", recordingState=" + this.recordingState);
        sb.append(", shouldShowInstallTtsDataPrompt=");
        sb.append(this.shouldShowInstallTtsDataPrompt);
        sb.append(", currentConfirmationPhase=");
        sb.append(this.currentConfirmationPhase);
        sb.append(", confirmationStatusMessage=");
        sb.append(this.confirmationStatusMessage);
        sb.append(", currentPlayingPredefinedVoiceId=");
        // Printed as null, and hashCode counts this slot as 0.
        sb.append((Object) null);
        sb.append(", isPredefinedSamplePlaying=");
        sb.append(false);
        sb.append(", currentPlayingOnDeviceTtsVoiceId=");
        sb.append(this.currentPlayingOnDeviceTtsVoiceId);
        sb.append(", isOnDeviceTtsSamplePlaying=");
        sb.append(this.isOnDeviceTtsSamplePlaying);
        sb.append(", currentPlayingStagingFileId=");
        sb.append(this.currentPlayingStagingFileId);
        sb.append(", isStagingFilePlaying=");
        sb.append(this.isStagingFilePlaying);
        sb.append(", showConfirmVoiceWarningDialog=");
        sb.append(false);
        // selectedSpeakerProfile is not stored either and always prints null.
        sb.append(", selectedSpeakerProfile=" + ((Object) null));
        sb.append(", minAbsoluteSpeechDurationForCloning=");
        sb.append(this.minAbsoluteSpeechDurationForCloning);
        sb.append(", isDeletingSpeaker=");
        sb.append(this.isDeletingSpeaker);
        sb.append(", speakerDeletionError=");
        sb.append(this.speakerDeletionError);
        sb.append(", showDeleteSpeakerDialog=");
        sb.append(this.showDeleteSpeakerDialog);
        sb.append(", speakerToDeleteId=");
        TextUtils2.appendFields(sb, this.speakerToDeleteId, ", processingMessage=", this.processingMessage, ", processingProgress=");
        sb.append(this.processingProgress);
        sb.append(", isCompilingVoiceSample=");
        sb.append(this.isCompilingVoiceSample);
        // These three sample entries are constants, not fields, and match the slots hashCode steps
        // over.
        sb.append(", compilingSpeakerId=" + ((Object) null));
        sb.append(", sampleStatusMessage=" + ((Object) null));
        sb.append(", isSampleReady=" + false);
        sb.append(", temporarySelectedSpeedToken=" + this.temporarySelectedSpeedToken);
        sb.append(", confirmedCloudSpeedToken=" + this.confirmedCloudSpeedToken);
        sb.append(")");
        return sb.toString();
    }
}
