/*
 * Flings a scroll state by a packed distance along its orientation and stores the consumed amount
 * into an offset state on the same axis.
 */
package app.ui

internal class ScrollAnimationCoroutine(
    private val scrollState: ScrollState,
    private val offsetState: TimeValue,
    private val distance: Long
) {
    suspend operator fun invoke(receiver: AnimationScope) {
        val stepper = ScrollStep(scrollState, receiver)
        val scroller = scrollState.flingBehavior
        val targetBase = offsetState.value
        val start = scrollState.applyDirection(
            if (scrollState.orientation == Orientation.Horizontal) ScrollMath.x(distance) else ScrollMath.y(distance)
        )
        val animated = scroller.performFling(stepper, start)
        // Direction is applied again to the fling result, so consumed is back in offset terms. The
        // other axis is written as 0f.
        val consumed = scrollState.applyDirection(animated.toFloat())
        offsetState.value = if (scrollState.orientation == Orientation.Horizontal) {
            ScrollMath.copy(targetBase, consumed, 0f, 2)
        } else {
            ScrollMath.copy(targetBase, 0f, consumed, 1)
        }
    }
}
