package app.ui

import android.window.BackEvent

/**
 * Snaps the animated progress to the eased progress of a back event.
 */
private class BackProgressCollector(
    private val progressFlow: ProgressAnimator,
    private val backEvent: BackEvent
) {

    suspend operator fun invoke() {
        val value = backEvent.progress
        // Raw progress is reshaped by the easing before it is snapped, so the value tracks the
        // gesture without animation.
        val easedProgress = BackEasing.transform(value)
        progressFlow.snapTo(easedProgress)
    }
}
