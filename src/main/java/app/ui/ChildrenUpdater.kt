package app.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.isOutOfBounds
import kotlin.jvm.internal.Ref

/**
 * Follows pointer events until the gesture ends: every pointer went up, a change was consumed or left the
 * bounds, or the event was a release.
 * Keeps track of the pointer that is held down and of the latest change seen for it.
 */
class ChildrenUpdater(
    private val released: Ref.BooleanRef,
    private val currentDown: Ref.ObjectRef<PointerInputChange>,
    private val latestChange: Ref.ObjectRef<PointerInputChange?>,
) {

    suspend operator fun AwaitPointerEventScope.invoke() {
        var finished = false
        while (!finished) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            if (event.changes.all { it.changedToUpIgnoreConsumed() }) {
                finished = true
            }
            if (event.changes.any { it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding) }) {
                finished = true
            }
            if (event.type == PointerEventType.Release) {
                // Only a Release event sets this. Ending for any other reason leaves it unchanged.
                released.element = true
                finished = true
            }

            // Another handler may have consumed the event on the final pass
            val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
            if (consumeCheck.changes.any { it.isConsumed }) {
                finished = true
            }

            // When the tracked pointer lifts, tracking moves to the first pointer still pressed.
            // The gesture ends only when none is pressed.
            if (event.changes.firstOrNull { it.id == currentDown.element.id }?.pressed != true) {
                // Continue with another pointer that is still pressed
                val newPressed = event.changes.firstOrNull { it.pressed }
                if (newPressed != null) {
                    currentDown.element = newPressed
                    latestChange.element = newPressed
                } else {
                    finished = true
                }
            } else {
                // Becomes null when this event has no change for the tracked pointer.
                latestChange.element = event.changes.firstOrNull { it.id == currentDown.element.id }
            }
        }
    }
}
