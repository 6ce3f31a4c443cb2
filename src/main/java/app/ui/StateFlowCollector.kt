/*
 * Packs several flow collectors into one class: label picks the emit behaviour, and source, scope
 * and collector are cast to whatever that branch needs. One branch relaunches a job for each value
 * after cancelling the last, and another mirrors a predicate into a boolean state. Others track
 * active hover, focus and press interactions, drop leading values while a predicate holds, and
 * flag selection changes. State kept between emissions lives in the passed-in objects, not in this
 * class.
 */
package app.ui

import app.ui.h33
import app.ui.ke4
import app.ui.lk1
import app.ui.mt3
import app.ui.n8
import app.ui.np4
import app.ui.u
import app.ui.vf1
import app.ui.w
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class StateFlowCollector(
    val source: Any?,
    val scope: Any?,
    val collector: Any?,
    val label: Byte
) : FlowCollector<Any?> {

    /**
     * This constructor always yields label 6, so emit goes to the ke4.i0 branch with the context,
     * np4.b(emitContext) and an lk1 wrapping downstream.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) : this(
        emitContext,
        np4.b(emitContext),
        lk1(downstream, null, 29),
        6
    )

    override suspend fun emit(value: Any?) {
        when (label.toInt()) {
            0 -> {
                // Cancels the previous job and waits for it before launching the next one
                val previous = source as Ref.ObjectRef<Job?>
                val job = previous.element
                // Joining after the cancel means the previous block has fully finished before the
                // next one starts, so two launched blocks never overlap. On the first value the
                // ref is null and this step is skipped.
                if (job != null) {
                    job.cancel(n8())
                    job.join()
                }
                val launchScope = scope as CoroutineScope
                // UNDISPATCHED starts the new block at once in the caller's thread, until its
                // first suspension.
                previous.element = launchScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = w(collector as Function2<Any?, Any?, Any?>, value, launchScope, null, 1)
                            as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                val enabled = value as Boolean
                val entry = scope as SpeakerEntry
                (source as MutableState<Boolean>).value =
                    if (enabled) {
                        ((collector as State<*>).value as (Any?, Any?) -> Boolean)
                            .invoke(entry.target.current(), entry.selection.value)
                    } else {
                        false
                    }
            }
            2 -> {
                // Tracks the active interactions and animates towards the latest one
                val interaction = value as Interaction
                val interactions = source as ArrayList<Interaction>
                // Each end event removes the start event it carries, so the list holds only
                // interactions that are still active; other interaction types are ignored.
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
                // target is null once every interaction has ended. A new coroutine is launched for
                // each event, and earlier ones are not cancelled.
                val target = interactions.lastOrNull()
                (scope as CoroutineScope).launch(
                    block = u(collector as vf1, target, null, 27) as suspend CoroutineScope.() -> Unit
                )
            }
            3 -> {
                // Drops values while the predicate holds, then forwards everything
                val matched = source as Ref.BooleanRef
                val downstream = scope as FlowCollector<Any?>
                // Once the flag flips, later values bypass the predicate entirely; for example,
                // with predicate x<3, the values 1, 2, 5, 1 forward only 5 and 1.
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                if (!(collector as suspend (Any?) -> Boolean).invoke(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }
            4 -> {
                val result = h33.G(scope as mt3, true, false, collector as (Any?) -> Any?)
                (source as FlowCollector<Any?>).emit(result)
            }
            5 -> {
                val change = value as SelectionChange
                // Lists of zero or one items are ignored; with two items, a change at index 1 sets
                // the state to true and calls set(1).
                if (((source as State<*>).value as List<*>).size > 1) {
                    (scope as MutableState<Boolean>).value = true
                    (collector as MutableFlag).set(change.index)
                }
            }
            else -> {
                ke4.i0(source as CoroutineContext, value, scope, collector as lk1)
            }
        }
    }
}
