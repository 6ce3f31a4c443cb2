package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing

import android.window.BackEvent

/**
 * Snaps the animated progress to the eased progress of a back event.
 */
private class BackProgressCollector(
    private val progressFlow: Animatable<Float, AnimationVector1D>,
    private val backEvent: BackEvent
) {

    suspend operator fun invoke() {
        val value = backEvent.progress
        // Raw progress is reshaped by the easing before it is snapped, so the value tracks the
        // gesture without animation.
        val easedProgress = CubicBezierEasing(0.1f, 0.1f, 0f, 1f).transform(value)
        progressFlow.snapTo(easedProgress)
    }
}
