package app.ui

import androidx.compose.animation.core.animate
import kotlin.jvm.internal.Ref

/**
 * Animates the offset of [animatable] to the position of the target, starting with [threshold] as velocity.
 */
class ProgressAnimator(
    private val animatable: ProgressTracker,
    private val threshold: Float,
) : suspend (ItemState, StateHolder, Any?) -> Unit {

    override suspend fun invoke(
        state: ItemState,
        corners: StateHolder,
        target: Any?,
    ) {
        val offsetState = animatable.offsetState

        val targetPosition = corners.positionOf(target)
        // A NaN position means the target has none, so nothing is animated.
        if (targetPosition.isNaN()) return

        // Start from the current offset, or from 0 when there is none yet
        val previous = Ref.FloatRef()
        previous.element = if (offsetState.floatValue.isNaN()) 0f else offsetState.floatValue

        // The step handler gets the same ref as the start value. threshold is passed as the
        // initial velocity.
        animate(
            previous.element,
            targetPosition,
            threshold,
            animatable.animationSpec,
            AnimationStepHandler(state, previous, 1),
        )
    }
}
