package app.ui

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope as Watchdog

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlin.math.abs

class ValueAnimator2(
    private val start: Float,           // initial
    private val target: DecayAnimationSpec<Float>,
    private val listener: Watchdog
) {

    suspend operator fun invoke(scope: CoroutineScope): Float {
        // if difference small -> immediate finish
        if (!(abs(start) > 1f)) {
            return start
        }

        var velocityLeft = start
        var lastValue = 0f
        val state = AnimationState(0f, start)
        try {
            state.animateDecay(target, false) {
                // The decay reports absolute positions from 0, so only the step is scrolled. For
                // example, values 0, 10, 25 give scrollBy(10), then scrollBy(15). A step the
                // content could not take whole (its end was reached) stops the decay.
                val delta = value - lastValue
                val consumed = listener.scrollBy(delta)
                lastValue = value
                velocityLeft = velocity
                if (abs(delta - consumed) > 0.5f) cancelAnimation()
            }
        } catch (e: CancellationException) {
            // Returns the velocity remaining when the decay was cancelled.
            velocityLeft = state.velocity
        }
        return velocityLeft
    }
}
