package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

/**
 * Tracks the position of a pressed pointer, starting with the first one that goes down.
 * When the tracked pointer is released another pressed pointer is followed; once no
 * pointer is pressed the tracked id is reset to -1.
 */
suspend fun PointerDensityScope.trackPointerPositionStub(tracker: PointerTracker) {
    val firstChange = awaitFirstDown()
    tracker.lastId = firstChange.id
    tracker.position = firstChange.position
    while (true) {
        val changes = awaitPass(PointerPass.Main).changes
        // The tracked pointer is kept while it stays pressed. Otherwise tracking moves to the
        // first pressed pointer.
        val matchingChange = changes
            .filter { it.pressed }
            .firstOrNull { it.id == tracker.lastId } ?: changes.firstOrNull { it.pressed }
        if (matchingChange != null) {
            tracker.lastId = matchingChange.id
            tracker.position = matchingChange.position
        }
        // Also true for an empty change list, which ends tracking.
        if (changes.all { !it.pressed }) {
            // -1 marks that no pointer is tracked.
            tracker.lastId = PointerId(-1L)
            break
        }
    }
}

/**
 * Waits for a press, then releases [releasable] if a following change arrives in the initial pass.
 */
suspend fun PointerDensityScope.releaseOnFirstChangeStub(releasable: Releasable) {
    awaitFirstDown()
    val firstChange = awaitFirstChange(PointerPass.Initial)
    // Release happens only when a change actually arrives.
    if (firstChange != null) releasable.release()
}

/**
 * Consumes the press, hands its position to [action] and consumes the following change.
 */
suspend fun PointerDensityScope.dispatchClickStub(action: ClickAction) {
    val firstDown = awaitDown()
    firstDown.consume()
    action.invoke(firstDown.position)
    val firstChange = awaitFirstChange(PointerPass.Main)
    // The change may be null, and it is consumed only when present.
    firstChange?.consume()
}

/**
 * Yields [v] itself and, for a [ViewGroup], the views walked by a [ViewTreeIterator] over its children.
 */
suspend fun SequenceScope<View>.yieldViewGroupChildrenStub(v: View) {
    // Each parent is yielded before its descendants.
    yield(v)
    if (v is ViewGroup) {
        yieldAll(ViewTreeIterator(v.iterator()))
    }
}
