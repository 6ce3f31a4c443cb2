/*
 * Immutable snapshot of a meeting screen: socket connection and its error, chosen speech
 * recognition and translation languages, the live transcription list, final processing, token
 * refresh, transcription correction, session expiry, audio and video toggles and the end dialog
 * flag. No instance is ever changed. The static copy builds a new one and takes each field from
 * the old instance or from its arguments, according to a bit mask. equals compares all sixteen
 * fields, so a rebuilt snapshot with the same values equals the old one, and hashCode folds in the
 * same sixteen fields. The int constructor supplies the starting values.
 */
package app.ui;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingActivityUiState {
    /**
     * Compared by reference in equals and hashed without a null check, so it must not be null;
     * copy throws before building an instance with a null here.
     */
    public final LanguageMode selectedAsrLanguageMode;
    /**
     * Null in the starting state; equals and hashCode accept null, as they do for webSocketError
     * and correctionError.
     */
    public final String finalProcessingErrorMessage;
    public final String webSocketError;
    public final boolean isWebSocketConnected;
    public final String correctionError;
    /**
     * copy has no argument for this flag: a clear mask bit sets it to true, and a set bit keeps
     * the old value.
     */
    public final boolean initialHistoryLoaded;
    public final boolean isCorrectingTranscription;
    /**
     * Starts true, as does isAudioMuted, so a fresh state has video off and audio muted.
     */
    public final boolean isVideoOff;
    public final boolean isAudioMuted;
    /**
     * Raw list compared by content through its own equals; the starting state uses the shared
     * empty list.
     */
    public final List realTimeTranscription;
    public final boolean isSessionExpired;
    public final TargetLanguage selectedTranslationTargetLanguage;
    /**
     * Like initialHistoryLoaded, copy can only keep this value or force it to true.
     */
    public final boolean finalProcessingTriggered;
    public final boolean isRefreshingToken;
    public final boolean showEndMeetingDialog;
    /**
     * Starts as "Disconnected" and is null-checked in copy like the language fields and the list.
     */
    public final String connectionStatusMessage;

    /**
     * Stores the arguments as given, without checks; hashCode dereferences both language fields,
     * so a direct caller must not pass null for them.
     */
    public MeetingActivityUiState(boolean isWebSocketConnected, String webSocketError, LanguageMode selectedAsrLanguageMode, TargetLanguage selectedTranslationTargetLanguage, List realTimeTranscription, boolean finalProcessingTriggered, String finalProcessingErrorMessage, boolean initialHistoryLoaded, String connectionStatusMessage, boolean isRefreshingToken, boolean isCorrectingTranscription, String correctionError, boolean isSessionExpired, boolean isAudioMuted, boolean isVideoOff, boolean showEndMeetingDialog) {

        this.isWebSocketConnected = isWebSocketConnected;

        this.webSocketError = webSocketError;

        this.selectedAsrLanguageMode = selectedAsrLanguageMode;

        this.selectedTranslationTargetLanguage = selectedTranslationTargetLanguage;

        this.realTimeTranscription = realTimeTranscription;

        this.finalProcessingTriggered = finalProcessingTriggered;

        this.finalProcessingErrorMessage = finalProcessingErrorMessage;

        this.initialHistoryLoaded = initialHistoryLoaded;

        this.connectionStatusMessage = connectionStatusMessage;

        this.isRefreshingToken = isRefreshingToken;

        this.isCorrectingTranscription = isCorrectingTranscription;

        this.correctionError = correctionError;

        this.isSessionExpired = isSessionExpired;

        this.isAudioMuted = isAudioMuted;

        this.isVideoOff = isVideoOff;

        this.showEndMeetingDialog = showEndMeetingDialog;
    }

    /**
     * Mask bit set means keep the old field, bit clear means take the argument; bits follow
     * constructor order, from 1 for isWebSocketConnected to 32768 for showEndMeetingDialog.
     * Example: i = 65519 (every bit but 16) replaces only realTimeTranscription with list, while
     * 65535 returns a field-for-field copy.
     */
    public static MeetingActivityUiState copy(MeetingActivityUiState meetingActivityUiState, boolean z, String str, LanguageMode languageMode, TargetLanguage targetLanguage, List list, String str2, String str3, boolean z2, boolean z3, String str4, boolean z4, boolean z5, boolean z6, boolean z7, int i) {
        boolean isWebSocketConnected = (i & 1) != 0 ? meetingActivityUiState.isWebSocketConnected : z;
        String webSocketError = (i & 2) != 0 ? meetingActivityUiState.webSocketError : str;
        LanguageMode selectedAsrLanguageMode = (i & 4) != 0 ? meetingActivityUiState.selectedAsrLanguageMode : languageMode;
        TargetLanguage selectedTranslationTargetLanguage = (i & 8) != 0 ? meetingActivityUiState.selectedTranslationTargetLanguage : targetLanguage;
        List realTimeTranscription = (i & 16) != 0 ? meetingActivityUiState.realTimeTranscription : list;
        // Bits 32 and 128 have no matching argument, so clearing either one sets that flag to
        // true; copy never sets them back to false.
        boolean finalProcessingTriggered = (i & 32) != 0 ? meetingActivityUiState.finalProcessingTriggered : true;
        String finalProcessingErrorMessage = (i & 64) != 0 ? meetingActivityUiState.finalProcessingErrorMessage : str2;
        boolean initialHistoryLoaded = (i & 128) != 0 ? meetingActivityUiState.initialHistoryLoaded : true;
        String connectionStatusMessage = (i & 256) != 0 ? meetingActivityUiState.connectionStatusMessage : str3;
        boolean isRefreshingToken = (i & 512) != 0 ? meetingActivityUiState.isRefreshingToken : z2;
        boolean isCorrectingTranscription = (i & 1024) != 0 ? meetingActivityUiState.isCorrectingTranscription : z3;
        String correctionError = (i & 2048) != 0 ? meetingActivityUiState.correctionError : str4;
        boolean isSessionExpired = (i & 4096) != 0 ? meetingActivityUiState.isSessionExpired : z4;
        boolean isAudioMuted = (i & 8192) != 0 ? meetingActivityUiState.isAudioMuted : z5;
        boolean isVideoOff = (i & 16384) != 0 ? meetingActivityUiState.isVideoOff : z6;
        boolean showEndMeetingDialog = (i & 32768) != 0 ? meetingActivityUiState.showEndMeetingDialog : z7;
        // These getClass calls serve as null checks: a null source, language, list or status
        // message throws NullPointerException before the new instance is built.
        meetingActivityUiState.getClass();
        selectedAsrLanguageMode.getClass();
        selectedTranslationTargetLanguage.getClass();
        realTimeTranscription.getClass();
        connectionStatusMessage.getClass();
        return new MeetingActivityUiState(isWebSocketConnected, webSocketError, selectedAsrLanguageMode, selectedTranslationTargetLanguage, realTimeTranscription, finalProcessingTriggered, finalProcessingErrorMessage, initialHistoryLoaded, connectionStatusMessage, isRefreshingToken, isCorrectingTranscription, correctionError, isSessionExpired, isAudioMuted, isVideoOff, showEndMeetingDialog);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; null or any other type returns false.
        if (this != obj) {
            if (obj instanceof MeetingActivityUiState) {
                MeetingActivityUiState meetingActivityUiState = (MeetingActivityUiState) obj;
                if (this.isWebSocketConnected != meetingActivityUiState.isWebSocketConnected) {
                    return false;
                }
                // Intrinsics.areEqual is a null-safe equals, so two null error strings match.
                if (!Intrinsics.areEqual(this.webSocketError, meetingActivityUiState.webSocketError)) {
                    return false;
                }
                // Both language fields are compared by reference rather than with equals.
                if (this.selectedAsrLanguageMode != meetingActivityUiState.selectedAsrLanguageMode) {
                    return false;
                }
                if (this.selectedTranslationTargetLanguage != meetingActivityUiState.selectedTranslationTargetLanguage) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.realTimeTranscription, meetingActivityUiState.realTimeTranscription)) {
                    return false;
                }
                if (this.finalProcessingTriggered != meetingActivityUiState.finalProcessingTriggered) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.finalProcessingErrorMessage, meetingActivityUiState.finalProcessingErrorMessage)) {
                    return false;
                }
                if (this.initialHistoryLoaded != meetingActivityUiState.initialHistoryLoaded) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.connectionStatusMessage, meetingActivityUiState.connectionStatusMessage)) {
                    return false;
                }
                if (this.isRefreshingToken != meetingActivityUiState.isRefreshingToken) {
                    return false;
                }
                if (this.isCorrectingTranscription != meetingActivityUiState.isCorrectingTranscription) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.correctionError, meetingActivityUiState.correctionError)) {
                    return false;
                }
                if (this.isSessionExpired != meetingActivityUiState.isSessionExpired) {
                    return false;
                }
                if (this.isAudioMuted != meetingActivityUiState.isAudioMuted || this.isVideoOff != meetingActivityUiState.isVideoOff || this.showEndMeetingDialog != meetingActivityUiState.showEndMeetingDialog) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Inline steps multiply the running total by 31 and add the next field's hash, in
        // constructor order, and a null string counts as 0; the remaining fields go through the
        // HashUtils and HashCombiner helpers, each passed 31.
        int iHashCode = Boolean.hashCode(this.isWebSocketConnected) * 31;
        String str = this.webSocketError;
        int iHashCode2 = this.selectedTranslationTargetLanguage.hashCode() + ((this.selectedAsrLanguageMode.hashCode() + ((iHashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31);
        int iMixBoolean = HashUtils.mixBoolean(HashUtils.mixList(iHashCode2 * 31, 31, this.realTimeTranscription), 31, this.finalProcessingTriggered);
        String str2 = this.finalProcessingErrorMessage;
        int iMixBoolean2 = HashUtils.mixBoolean(HashUtils.mixBoolean(HashCombiner.mixString(HashUtils.mixBoolean((iMixBoolean + (str2 == null ? 0 : str2.hashCode())) * 31, 31, this.initialHistoryLoaded), 31, this.connectionStatusMessage), 31, this.isRefreshingToken), 31, this.isCorrectingTranscription);
        String str3 = this.correctionError;
        // showEndMeetingDialog is added last, with no further multiplication.
        return Boolean.hashCode(this.showEndMeetingDialog) + HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean((iMixBoolean2 + (str3 != null ? str3.hashCode() : 0)) * 31, 31, this.isSessionExpired), 31, this.isAudioMuted), 31, this.isVideoOff);
    }

    @Override
    public final String toString() {
        // Produces MeetingActivityUiState(name=value, ...) in constructor order; null strings
        // print as null.
        StringBuilder sb = new StringBuilder("MeetingActivityUiState(isWebSocketConnected=");
        sb.append(this.isWebSocketConnected);
        sb.append(", webSocketError=");
        sb.append(this.webSocketError);
        sb.append(", selectedAsrLanguageMode=");
        sb.append(this.selectedAsrLanguageMode);
        sb.append(", selectedTranslationTargetLanguage=");
        sb.append(this.selectedTranslationTargetLanguage);
        sb.append(", realTimeTranscription=");
        sb.append(this.realTimeTranscription);
        sb.append(", finalProcessingTriggered=");
        sb.append(this.finalProcessingTriggered);
        sb.append(", finalProcessingErrorMessage=");
        sb.append(this.finalProcessingErrorMessage);
        sb.append(", initialHistoryLoaded=");
        sb.append(this.initialHistoryLoaded);
        sb.append(", connectionStatusMessage=");
        sb.append(this.connectionStatusMessage);
        sb.append(", isRefreshingToken=");
        sb.append(this.isRefreshingToken);
        sb.append(", isCorrectingTranscription=");
        sb.append(this.isCorrectingTranscription);
        sb.append(", correctionError=");
        sb.append(this.correctionError);
        sb.append(", isSessionExpired=");
        sb.append(this.isSessionExpired);
        sb.append(", isAudioMuted=");
        sb.append(this.isAudioMuted);
        sb.append(", isVideoOff=");
        sb.append(this.isVideoOff);
        sb.append(", showEndMeetingDialog=");
        sb.append(this.showEndMeetingDialog);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Starting state: not connected with status "Disconnected", LanguageMode.MIXED,
     * TargetLanguage.NONE, empty transcription, audio muted and video off, every other flag false
     * and every error null.
     */
    public MeetingActivityUiState(int i) {
        this(false, null, LanguageMode.MIXED, TargetLanguage.NONE, EmptyList.INSTANCE, false, null, false, "Disconnected", false, false, null, false, true, true, false);
    }
}
