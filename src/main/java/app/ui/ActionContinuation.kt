/*
 * One suspendable two-argument block class serves three unrelated jobs, chosen by the stage byte.
 * Stage 0 animates a value to 1 or 0 and then runs a callback. Stage 1 marks a list entry as
 * updating, sends an update request, and then reloads or reverts. Stage 2 turns a pending input
 * into a resume or cancel event for an optional action and then clears the input. The untyped
 * fields target, source and extra carry each stage's captured values, and the started flag tells
 * invokeSuspend whether it is running for the first time or resuming after a suspension.
 */
package app.ui

import app.ui.ActionContinuationParts.AnimatedValue
import app.ui.ActionContinuationParts.ResumeActionSuspend
import app.ui.ActionContinuationParts.ResumeCancelEvent
import app.ui.ActionContinuationParts.ResumeEvent
import app.ui.ActionContinuationParts.ResumeInput
import app.ui.ActionContinuationParts.UpdatePayload
import app.ui.ActionContinuationParts.UpdateRequest
import app.ui.ClipItem as ListEntry
import app.ui.HttpResult as ApiResponse
import app.ui.Invokable2 as BinaryFunction
import app.ui.ResumableTaskParts.CollectionSizes as CollectionUtils
import app.ui.SpeakerProfileViewModel as ListViewModel
import app.ui.SpeakerReviewUiState as ListUiState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope as TaskScope
import app.ui.AnyMutableState as StateHolder

private typealias MotionSpec = AnimationSpec<Float>
private typealias NullaryFunction = Function0<Any?>

/**
 * Which cast each untyped field gets depends on stage, so a new stage needs matching branches in
 * both invokeSuspend and create.
 */
class ActionContinuation(
    var target: Any?,
    val flag: Boolean,
    val source: Any?,
    val extra: Any?,
    continuation: CoroutineContinuation?,
    val stage: Byte
) : SuspendLambdaBase(2, continuation), BinaryFunction {
    // False on first entry and set just before each suspending call, so the later invokeSuspend
    // that carries the call's result skips the setup and runs only the work after it.
    var started = false

    // Builds a stage 2 block: the state goes into source and the action into extra, and target
    // stays null until a suspension stores the state there.
    constructor(
        state: StateHolder?,
        flag: Boolean,
        action: ResumeActionSuspend?,
        continuation: CoroutineContinuation?
    ) : this(null, flag, state, action, continuation, 2)

    // Returns COROUTINE_SUSPENDED when a nested call suspends and the unit value when the stage
    // has finished; throwOnFailure rethrows a failure carried in result.
    override fun invokeSuspend(result: Any?): Any? {
        when (stage.toInt()) {
            0 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val animated = target as AnimatedValue
                    // Example: flag true animates toward 1.0f, flag false toward 0.0f.
                    val goal: Float = if (flag) 1.0f else 0.0f
                    val spec = source as MotionSpec
                    started = true
                    // The trailing 12 is passed to animateToDefault unchanged. The callback in
                    // extra runs only after the animation call has returned, either right away or
                    // on resumption.
                    if (AnimatedValue.animateToDefault(animated, goal, spec, this, 12) === SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                (extra as NullaryFunction).invoke()
                return UnitValue.INSTANCE
            }
            1 -> {
                // Stage 1: source is the entry being changed and target is the view model that
                // owns the list state.
                val entry = source as ListEntry
                val id = entry.id
                val model = target as ListViewModel
                val response: Any?
                if (started) {
                    // On resumption result is the response from service.update; a failure in it is
                    // caught here and reverts the entry instead of propagating.
                    try {
                        ResultUtils.throwOnFailure(result)
                        response = result
                    } catch (e: Exception) {
                        e.message
                        model.revertEntry(entry)
                        return UnitValue.INSTANCE
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val state = model.state
                    val message = extra as String?
                    var current: ListUiState
                    var uiState: ListUiState
                    var updated: ArrayList<Any?>
                    // marks the matching entry and stores the message until the state update wins
                    do {
                        // Compare-and-set retry: each pass rebuilds the list from the freshest
                        // state value, so if another writer changes the state, compareAndSet fails
                        // and the loop runs again instead of overwriting that change.
                        current = state.value
                        uiState = current as ListUiState
                        val entries = uiState.entries
                        // Every item is copied into the presized list, and only items whose id
                        // matches get isUpdating set.
                        updated = ArrayList(CollectionUtils.sizeOrDefault(entries, 10))
                        for (item in entries) {
                            var changed = item as ListEntry
                            if (changed.id == id) {
                                changed = changed.copy(isUpdating = true)
                            }
                            updated.add(changed)
                        }
                    } while (!state.compareAndSet(
                            current,
                            @Suppress("UNCHECKED_CAST")
                            uiState.copy(segments = updated as List<ListEntry>, segmentActionMessage = message, hasSpeakerDataChanged = true)
                        )
                    )
                    // The flag becomes the payload of the request sent for this id.
                    val request = UpdateRequest(UpdatePayload(flag))
                    try {
                        val service = model.service
                        // Set before update is called, so the resumed call takes the response
                        // branch above.
                        started = true
                        response = service.update(id, request, this)
                        if (response === SuspendMarker.COROUTINE_SUSPENDED) {
                            return SuspendMarker.COROUTINE_SUSPENDED
                        }
                    } catch (e: Exception) {
                        e.message
                        model.revertEntry(entry)
                        return UnitValue.INSTANCE
                    }
                }
                try {
                    // A successful raw response reloads the view model with its current selection.
                    // Any other status, or an exception while reading the response, reverts the
                    // entry.
                    if ((response as ApiResponse).raw.isSuccessful()) {
                        model.reload(model.selection)
                        return UnitValue.INSTANCE
                    }
                    model.revertEntry(entry)
                    return UnitValue.INSTANCE
                } catch (e: Exception) {
                    e.message
                    model.revertEntry(entry)
                    return UnitValue.INSTANCE
                }
            }
            else -> {
                // Stage 2: source holds the state whose value is the pending input, and on
                // resumption the state is read back from target.
                var state = source as StateHolder
                if (started) {
                    state = target as StateHolder
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // An empty state ends the block at once and leaves the state untouched.
                    val pending = (state.value as ResumeInput?) ?: return UnitValue.INSTANCE
                    val action = extra as ResumeActionSuspend?
                    // the flag picks a resume event over a cancel event
                    val event: Any = if (flag) ResumeEvent(pending) else ResumeCancelEvent(pending)
                    if (action != null) {
                        // The state is kept in target because the local variable is lost when the
                        // action suspends.
                        target = state
                        started = true
                        if (action.invoke(event, this) === SuspendMarker.COROUTINE_SUSPENDED) {
                            return SuspendMarker.COROUTINE_SUSPENDED
                        }
                    }
                }
                // Reached whether or not an action exists, so any pending input is cleared once
                // the action, if any, has finished.
                state.value = null
                return UnitValue.INSTANCE
            }
        }
    }

    // Copies this block's captured values into a new instance for the given continuation; value is
    // ignored, so the scope is not stored.
    override fun create(continuation: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        return when (stage.toInt()) {
            0 -> ActionContinuation(
                target as AnimatedValue?, flag, source as MotionSpec?, extra as NullaryFunction?, continuation, 0
            )
            1 -> ActionContinuation(
                target as ListViewModel?, flag, source as ListEntry?, extra as String?, continuation, 1
            )
            else -> ActionContinuation(source as StateHolder?, flag, extra as ResumeActionSuspend?, continuation)
        }
    }

    // Starts a fresh copy from create with the unit value as its first result, so each call is
    // independent of this instance's started flag.
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(continuation as CoroutineContinuation?, scope as TaskScope?) as ActionContinuation)
            .invokeSuspend(UnitValue.INSTANCE)
    }
}
