package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlin.coroutines.Continuation

/*
 * What ActionContinuation's stages work with, under the names it uses (it imports them): stage 0
 * animates a value to 0 or 1 and then runs an action (Compose's Animatable), stage 1 is the speaker
 * review's selection of a segment for the voice model (SpeakerProfileViewModel), stage 2 hands a
 * pending input on as a resume or cancel event.
 */
object ActionContinuationParts {
    /** A float animated in steps (Compose's Animatable). */
    class AnimatedValue(@JvmField val animatable: Animatable<Float, AnimationVector1D>) {
        companion object {
            /** animateTo with the default initial velocity and end listener (mask 12). */
            fun animateToDefault(value: AnimatedValue, target: Float, spec: AnimationSpec<Float>, continuation: Continuation<*>, defaults: Int): Any? =
                callSuspending(continuation) { value.animatable.animateTo(target, spec) }
        }
    }

    /** What a stage-2 action gets: the pending input, resumed or cancelled. */
    interface ResumeInput

    class ResumeEvent(@JvmField val input: ResumeInput)

    class ResumeCancelEvent(@JvmField val input: ResumeInput)

    fun interface ResumeActionSuspend {
        fun invoke(event: Any, continuation: Continuation<*>): Any?
    }

    /** The body of a segment's selection change (PUT /audio/segments/{id}): only is_selected. */
    fun UpdatePayload(selected: Boolean): Boolean = selected

    fun UpdateRequest(selected: Boolean): SegmentUpdate = SegmentUpdate(isSelected = selected)
}

// The speaker review under the names ActionContinuation's stage 1 uses.
val SpeakerProfileViewModel.service: VoiceApi get() = repository
val SpeakerProfileViewModel.selection: String get() = speakerId

/** Undoes the shown change of a segment whose change failed. */
fun SpeakerProfileViewModel.revertEntry(entry: ClipItem) = replaceSegment(entry)

/** The segments of [speakerId] again. */
fun SpeakerProfileViewModel.reload(speakerId: String) = loadSegments(speakerId)

val SpeakerReviewUiState.entries: List<ClipItem> get() = segments

fun VoiceApi.update(segmentId: Int, request: SegmentUpdate, continuation: Continuation<*>): Any? =
    callSuspending(continuation) { getSegment(segmentId, request) }
