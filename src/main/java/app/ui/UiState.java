/*
 * Holds one immutable snapshot of a speaker review screen: loading and playback status, segment
 * and speaker lists, selection, dialog and progress flags, error texts and optional quality
 * metrics. Every field is final, so a change means building a new instance. copy does that by
 * taking each field either from an existing state or from its own argument, chosen per bit in two
 * masks. equals, hashCode and toString treat the snapshot as a value.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {
    /**
     * Every field is read by equals, hashCode and toString. Keep equals and hashCode in step,
     * because a field that is hashed but not compared would let equal states get different hashes.
     */
    public final boolean isLoading;
    /**
     * The lists and the set are kept by reference and compared with their own equals, so mutating
     * one after construction changes this state's equality and hash.
     */
    public final List segments;
    public final List availableSpeakers;
    public final String errorMessage;
    public final String currentPlayingAudioMediaId;
    /**
     * Position and duration are compared exactly with != and each is hashed as a long through
     * HashCombiner.addLong.
     */
    public final long currentPlaybackPosition;
    public final long currentPlaybackDuration;
    public final boolean isPlaying;
    /**
     * The confirmation, reassignment, deletion and status texts may each be null; equals, hashCode
     * and toString all accept null for them.
     */
    public final String confirmationMessage;
    public final String confirmationError;
    public final boolean confirmationCompletedExternally;
    /**
     * This must not be null, because hashCode calls selectedSegmentIds.hashCode() directly, unlike
     * the nullable strings, which hash as 0 when null.
     */
    public final Set selectedSegmentIds;
    /**
     * copy takes each of these four flags from its argument unless its own bit, 0x1000 through
     * 0x8000, is set.
     */
    public final boolean showReassignDialog;
    public final boolean showCreateNewSpeakerDialog;
    public final boolean isReassigningSegments;
    public final boolean isCreatingNewSpeaker;
    public final String reassignmentError;
    public final String segmentDeletionError;
    public final boolean isDeletingSpeaker;
    public final String speakerDeletionError;
    public final boolean showDeleteSegmentsDialog;
    /**
     * copy has no parameter for this flag: with bit 0x400000 clear it becomes true, so a caller
     * that wants the old value must set that bit.
     */
    public final boolean hasSpeakerDataChanged;
    /**
     * equals compares this by identity with ==, not through Intrinsics.areEqual like the other
     * objects.
     */
    public final QualityStatus overallQualityStatus;
    /**
     * The metrics are boxed and may be null, and copy yields null for each one whose mask bit is
     * clear. equals goes through Float.equals, so two NaN values count as equal while 0.0f and
     * -0.0f do not.
     */
    public final Float totalEffectiveSpeechDuration;
    public final Float avgSnrDb;
    public final Float clippedSegmentPercentage;
    public final Float lowEnergySegmentPercentage;
    public final Float highEnergySegmentPercentage;
    public final Float mostlySilentSegmentPercentage;
    public final String lastAssessedAt;
    /**
     * copy reads this from bit 0x80000000, the int sign bit, so a mask that keeps it is negative;
     * with the bit clear it becomes false.
     */
    public final boolean canBeEnhanced;
    /**
     * This field and the three below are the only ones copy takes from mask2, using bits 2, 4,
     * 0x10 and 0x40.
     */
    public final boolean isCompilingSample;
    public final String statusMessage;
    public final boolean isDeletingSegmentsAndRecalculating;
    public final boolean hasBackupSegments;

    /**
     * Stores every argument as given, with no checks or copies. The parameter order matches the
     * field order, and copy relies on that order.
     */
    public UiState(boolean isLoading, List segments, List availableSpeakers, String errorMessage, String currentPlayingAudioMediaId, long currentPlaybackPosition, long currentPlaybackDuration, boolean isPlaying, String confirmationMessage, String confirmationError, boolean confirmationCompletedExternally, Set selectedSegmentIds, boolean showReassignDialog, boolean showCreateNewSpeakerDialog, boolean isReassigningSegments, boolean isCreatingNewSpeaker, String reassignmentError, String segmentDeletionError, boolean isDeletingSpeaker, String speakerDeletionError, boolean showDeleteSegmentsDialog, boolean hasSpeakerDataChanged, QualityStatus overallQualityStatus, Float totalEffectiveSpeechDuration, Float avgSnrDb, Float clippedSegmentPercentage, Float lowEnergySegmentPercentage, Float highEnergySegmentPercentage, Float mostlySilentSegmentPercentage, String lastAssessedAt, boolean canBeEnhanced, boolean isCompilingSample, String statusMessage, boolean isDeletingSegmentsAndRecalculating, boolean hasBackupSegments) {
        this.isLoading = isLoading;
        this.segments = segments;
        this.availableSpeakers = availableSpeakers;
        this.errorMessage = errorMessage;
        this.currentPlayingAudioMediaId = currentPlayingAudioMediaId;
        this.currentPlaybackPosition = currentPlaybackPosition;
        this.currentPlaybackDuration = currentPlaybackDuration;
        this.isPlaying = isPlaying;
        this.confirmationMessage = confirmationMessage;
        this.confirmationError = confirmationError;
        this.confirmationCompletedExternally = confirmationCompletedExternally;
        this.selectedSegmentIds = selectedSegmentIds;
        this.showReassignDialog = showReassignDialog;
        this.showCreateNewSpeakerDialog = showCreateNewSpeakerDialog;
        this.isReassigningSegments = isReassigningSegments;
        this.isCreatingNewSpeaker = isCreatingNewSpeaker;
        this.reassignmentError = reassignmentError;
        this.segmentDeletionError = segmentDeletionError;
        this.isDeletingSpeaker = isDeletingSpeaker;
        this.speakerDeletionError = speakerDeletionError;
        this.showDeleteSegmentsDialog = showDeleteSegmentsDialog;
        this.hasSpeakerDataChanged = hasSpeakerDataChanged;
        this.overallQualityStatus = overallQualityStatus;
        this.totalEffectiveSpeechDuration = totalEffectiveSpeechDuration;
        this.avgSnrDb = avgSnrDb;
        this.clippedSegmentPercentage = clippedSegmentPercentage;
        this.lowEnergySegmentPercentage = lowEnergySegmentPercentage;
        this.highEnergySegmentPercentage = highEnergySegmentPercentage;
        this.mostlySilentSegmentPercentage = mostlySilentSegmentPercentage;
        this.lastAssessedAt = lastAssessedAt;
        this.canBeEnhanced = canBeEnhanced;
        this.isCompilingSample = isCompilingSample;
        this.statusMessage = statusMessage;
        this.isDeletingSegmentsAndRecalculating = isDeletingSegmentsAndRecalculating;
        this.hasBackupSegments = hasBackupSegments;
    }

    // Each set bit in the masks keeps the value of the given state instead of the argument.
    public static UiState copy(UiState state, boolean isLoading, List segments, ArrayList availableSpeakers, String errorMessage, String currentPlayingAudioMediaId, long currentPlaybackPosition, long currentPlaybackDuration, boolean isPlaying, String confirmationMessage, String confirmationError, boolean confirmationCompletedExternally, Set selectedSegmentIds, boolean showReassignDialog, boolean showCreateNewSpeakerDialog, boolean isReassigningSegments, boolean isCreatingNewSpeaker, String reassignmentError, String segmentDeletionError, boolean isDeletingSpeaker, String speakerDeletionError, boolean showDeleteSegmentsDialog, boolean isCompilingSample, String statusMessage, boolean isDeletingSegmentsAndRecalculating, boolean hasBackupSegments, int mask, int mask2) {
        // From hasSpeakerDataChanged onward there is no argument, so a clear bit yields the fixed
        // true, null or false instead. For example, mask 0xFFC00002 keeps segments and every field
        // from hasSpeakerDataChanged to canBeEnhanced, and takes the other mask-governed fields
        // from the arguments. The availableSpeakers argument is an ArrayList, stored into the List
        // field.
        return new UiState(
                (mask & 1) != 0 ? state.isLoading : isLoading,
                (mask & 2) != 0 ? state.segments : segments,
                (mask & 4) != 0 ? state.availableSpeakers : availableSpeakers,
                (mask & 8) != 0 ? state.errorMessage : errorMessage,
                (mask & 0x10) != 0 ? state.currentPlayingAudioMediaId : currentPlayingAudioMediaId,
                (mask & 0x20) != 0 ? state.currentPlaybackPosition : currentPlaybackPosition,
                (mask & 0x40) != 0 ? state.currentPlaybackDuration : currentPlaybackDuration,
                (mask & 0x80) != 0 ? state.isPlaying : isPlaying,
                (mask & 0x100) != 0 ? state.confirmationMessage : confirmationMessage,
                (mask & 0x200) != 0 ? state.confirmationError : confirmationError,
                (mask & 0x400) != 0 ? state.confirmationCompletedExternally : confirmationCompletedExternally,
                (mask & 0x800) != 0 ? state.selectedSegmentIds : selectedSegmentIds,
                (mask & 0x1000) != 0 ? state.showReassignDialog : showReassignDialog,
                (mask & 0x2000) != 0 ? state.showCreateNewSpeakerDialog : showCreateNewSpeakerDialog,
                (mask & 0x4000) != 0 ? state.isReassigningSegments : isReassigningSegments,
                (mask & 0x8000) != 0 ? state.isCreatingNewSpeaker : isCreatingNewSpeaker,
                (mask & 0x10000) != 0 ? state.reassignmentError : reassignmentError,
                (mask & 0x20000) != 0 ? state.segmentDeletionError : segmentDeletionError,
                (mask & 0x40000) != 0 ? state.isDeletingSpeaker : isDeletingSpeaker,
                (mask & 0x80000) != 0 ? state.speakerDeletionError : speakerDeletionError,
                (mask & 0x100000) != 0 ? state.showDeleteSegmentsDialog : showDeleteSegmentsDialog,
                (mask & 0x400000) != 0 ? state.hasSpeakerDataChanged : true,
                (mask & 0x800000) != 0 ? state.overallQualityStatus : null,
                (mask & 0x1000000) != 0 ? state.totalEffectiveSpeechDuration : null,
                (mask & 0x2000000) != 0 ? state.avgSnrDb : null,
                (mask & 0x4000000) != 0 ? state.clippedSegmentPercentage : null,
                (mask & 0x8000000) != 0 ? state.lowEnergySegmentPercentage : null,
                (mask & 0x10000000) != 0 ? state.highEnergySegmentPercentage : null,
                (mask & 0x20000000) != 0 ? state.mostlySilentSegmentPercentage : null,
                (mask & 0x40000000) != 0 ? state.lastAssessedAt : null,
                (mask & 0x80000000) != 0 ? state.canBeEnhanced : false,
                (mask2 & 2) != 0 ? state.isCompilingSample : isCompilingSample,
                (mask2 & 4) != 0 ? state.statusMessage : statusMessage,
                (mask2 & 0x10) != 0 ? state.isDeletingSegmentsAndRecalculating : isDeletingSegmentsAndRecalculating,
                (mask2 & 0x40) != 0 ? state.hasBackupSegments : hasBackupSegments);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal without reading any field.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        // The first 21 fields return false on the first mismatch. Primitives use != and objects
        // use Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
        if (this.isLoading != uiState.isLoading || !Intrinsics.areEqual(this.segments, uiState.segments) || !Intrinsics.areEqual(this.availableSpeakers, uiState.availableSpeakers) || !Intrinsics.areEqual(this.errorMessage, uiState.errorMessage) || !Intrinsics.areEqual(this.currentPlayingAudioMediaId, uiState.currentPlayingAudioMediaId) || this.currentPlaybackPosition != uiState.currentPlaybackPosition || this.currentPlaybackDuration != uiState.currentPlaybackDuration || this.isPlaying != uiState.isPlaying || !Intrinsics.areEqual(this.confirmationMessage, uiState.confirmationMessage) || !Intrinsics.areEqual(this.confirmationError, uiState.confirmationError) || this.confirmationCompletedExternally != uiState.confirmationCompletedExternally || !Intrinsics.areEqual(this.selectedSegmentIds, uiState.selectedSegmentIds) || this.showReassignDialog != uiState.showReassignDialog || this.showCreateNewSpeakerDialog != uiState.showCreateNewSpeakerDialog || this.isReassigningSegments != uiState.isReassigningSegments || this.isCreatingNewSpeaker != uiState.isCreatingNewSpeaker || !Intrinsics.areEqual(this.reassignmentError, uiState.reassignmentError) || !Intrinsics.areEqual(this.segmentDeletionError, uiState.segmentDeletionError) || this.isDeletingSpeaker != uiState.isDeletingSpeaker || !Intrinsics.areEqual(this.speakerDeletionError, uiState.speakerDeletionError) || this.showDeleteSegmentsDialog != uiState.showDeleteSegmentsDialog) {
            return false;
        }
        // The remaining 14 fields decide the result together. The names that toString prints with
        // fixed values have no field and are not compared.
        return this.hasSpeakerDataChanged == uiState.hasSpeakerDataChanged && this.overallQualityStatus == uiState.overallQualityStatus && Intrinsics.areEqual(this.totalEffectiveSpeechDuration, uiState.totalEffectiveSpeechDuration) && Intrinsics.areEqual(this.avgSnrDb, uiState.avgSnrDb) && Intrinsics.areEqual(this.clippedSegmentPercentage, uiState.clippedSegmentPercentage) && Intrinsics.areEqual(this.lowEnergySegmentPercentage, uiState.lowEnergySegmentPercentage) && Intrinsics.areEqual(this.highEnergySegmentPercentage, uiState.highEnergySegmentPercentage) && Intrinsics.areEqual(this.mostlySilentSegmentPercentage, uiState.mostlySilentSegmentPercentage) && Intrinsics.areEqual(this.lastAssessedAt, uiState.lastAssessedAt) && this.canBeEnhanced == uiState.canBeEnhanced && this.isCompilingSample == uiState.isCompilingSample && Intrinsics.areEqual(this.statusMessage, uiState.statusMessage) && this.isDeletingSegmentsAndRecalculating == uiState.isDeletingSegmentsAndRecalculating && this.hasBackupSegments == uiState.hasBackupSegments;
    }

    @Override
    public final int hashCode() {
        // The hash folds fields in equals order with multiplier 31, through HashUtils and
        // HashCombiner helpers for objects, booleans and longs, and through inline null checks for
        // the strings and Floats.
        int result = HashUtils.addObject(HashUtils.addObject(Boolean.hashCode(this.isLoading) * 31, 31, this.segments), 31, this.availableSpeakers);
        // A null string adds 0 before the multiply, consistent with equals treating two nulls as
        // equal.
        result = (result + (this.errorMessage == null ? 0 : this.errorMessage.hashCode())) * 31;
        // Playback position and duration go through HashCombiner.addLong and isPlaying through
        // HashUtils.addBoolean, in the same order equals reads them.
        result = HashUtils.addBoolean(HashCombiner.addLong(HashCombiner.addLong((result + (this.currentPlayingAudioMediaId == null ? 0 : this.currentPlayingAudioMediaId.hashCode())) * 31, 31, this.currentPlaybackPosition), 31, this.currentPlaybackDuration), 31, this.isPlaying);
        result = (result + (this.confirmationMessage == null ? 0 : this.confirmationMessage.hashCode())) * 31;
        result = HashUtils.addBoolean((result + (this.confirmationError == null ? 0 : this.confirmationError.hashCode())) * 31, 31, this.confirmationCompletedExternally);
        // The set's hash is added before the multiply, then the four dialog and progress flags
        // follow in equals order.
        result = HashUtils.addBoolean(HashUtils.addBoolean(HashUtils.addBoolean(HashUtils.addBoolean((this.selectedSegmentIds.hashCode() + result) * 31, 31, this.showReassignDialog), 31, this.showCreateNewSpeakerDialog), 31, this.isReassigningSegments), 31, this.isCreatingNewSpeaker);
        result = (result + (this.reassignmentError == null ? 0 : this.reassignmentError.hashCode())) * 31;
        result = HashUtils.addBoolean((result + (this.segmentDeletionError == null ? 0 : this.segmentDeletionError.hashCode())) * 31, 31, this.isDeletingSpeaker);
        result = (result + (this.speakerDeletionError == null ? 0 : this.speakerDeletionError.hashCode())) * 31;
        // 1237 is the hash of the constant false flags
        result = HashUtils.addBoolean(((Boolean.hashCode(this.showDeleteSegmentsDialog) + result) * 31 + 1237) * 31, 31, this.hasSpeakerDataChanged);
        // overallQualityStatus is hashed with its own hashCode while equals compares it by
        // identity; identical references always share a hash, so equal states still hash alike.
        result = (result + (this.overallQualityStatus == null ? 0 : this.overallQualityStatus.hashCode())) * 31;
        result = (result + (this.totalEffectiveSpeechDuration == null ? 0 : this.totalEffectiveSpeechDuration.hashCode())) * 31;
        result = (result + (this.avgSnrDb == null ? 0 : this.avgSnrDb.hashCode())) * 31;
        result = (result + (this.clippedSegmentPercentage == null ? 0 : this.clippedSegmentPercentage.hashCode())) * 31;
        result = (result + (this.lowEnergySegmentPercentage == null ? 0 : this.lowEnergySegmentPercentage.hashCode())) * 31;
        result = (result + (this.highEnergySegmentPercentage == null ? 0 : this.highEnergySegmentPercentage.hashCode())) * 31;
        result = (result + (this.mostlySilentSegmentPercentage == null ? 0 : this.mostlySilentSegmentPercentage.hashCode())) * 31;
        // lastAssessedAt, canBeEnhanced and isCompilingSample are folded in one expression, in the
        // same order as equals.
        result = HashUtils.addBoolean(HashUtils.addBoolean((result + (this.lastAssessedAt == null ? 0 : this.lastAssessedAt.hashCode())) * 31, 961, this.canBeEnhanced), 31, this.isCompilingSample);
        // The 1237 after statusMessage, and the one in the return line, sit at the positions where
        // toString prints isSampleReady=false and isOptimizingPool=false.
        result = ((result + (this.statusMessage == null ? 0 : this.statusMessage.hashCode())) * 31 + 1237) * 31;
        // The hash ends with hasBackupSegments, the same field where equals ends.
        return HashUtils.addBoolean(((Boolean.hashCode(this.isDeletingSegmentsAndRecalculating) + result) * 31 + 1237) * 31, 31, this.hasBackupSegments);
    }

    @Override
    public final String toString() {
        // Prints every field under the label SpeakerReviewUiState, with null texts and Floats
        // shown as null. It also prints five names with fixed values and no field behind them:
        // showDeleteSpeakerDialog, consistentSpeakerId, isSampleReady, isOptimizingPool and
        // isRefreshingInlineRowId.
        return "SpeakerReviewUiState(isLoading=" + this.isLoading + ", segments=" + this.segments + ", availableSpeakers=" + this.availableSpeakers + ", errorMessage=" + this.errorMessage + ", currentPlayingAudioMediaId=" + this.currentPlayingAudioMediaId + ", currentPlaybackPosition=" + this.currentPlaybackPosition + ", currentPlaybackDuration=" + this.currentPlaybackDuration + ", isPlaying=" + this.isPlaying + ", confirmationMessage=" + this.confirmationMessage + ", confirmationError=" + this.confirmationError + ", confirmationCompletedExternally=" + this.confirmationCompletedExternally + ", selectedSegmentIds=" + this.selectedSegmentIds + ", showReassignDialog=" + this.showReassignDialog + ", showCreateNewSpeakerDialog=" + this.showCreateNewSpeakerDialog + ", isReassigningSegments=" + this.isReassigningSegments + ", isCreatingNewSpeaker=" + this.isCreatingNewSpeaker + ", reassignmentError=" + this.reassignmentError + ", segmentDeletionError=" + this.segmentDeletionError + ", isDeletingSpeaker=" + this.isDeletingSpeaker + ", speakerDeletionError=" + this.speakerDeletionError + ", showDeleteSegmentsDialog=" + this.showDeleteSegmentsDialog + ", showDeleteSpeakerDialog=false, hasSpeakerDataChanged=" + this.hasSpeakerDataChanged + ", overallQualityStatus=" + this.overallQualityStatus + ", totalEffectiveSpeechDuration=" + this.totalEffectiveSpeechDuration + ", avgSnrDb=" + this.avgSnrDb + ", clippedSegmentPercentage=" + this.clippedSegmentPercentage + ", lowEnergySegmentPercentage=" + this.lowEnergySegmentPercentage + ", highEnergySegmentPercentage=" + this.highEnergySegmentPercentage + ", mostlySilentSegmentPercentage=" + this.mostlySilentSegmentPercentage + ", lastAssessedAt=" + this.lastAssessedAt + ", canBeEnhanced=" + this.canBeEnhanced + ", consistentSpeakerId=null, isCompilingSample=" + this.isCompilingSample + ", statusMessage=" + this.statusMessage + ", isSampleReady=false, isDeletingSegmentsAndRecalculating=" + this.isDeletingSegmentsAndRecalculating + ", isOptimizingPool=false, hasBackupSegments=" + this.hasBackupSegments + ", isRefreshingInlineRowId=null)";
    }
}
