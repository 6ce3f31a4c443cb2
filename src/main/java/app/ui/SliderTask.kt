/*
 * Runs one of three seek actions chosen by kind, casting owner and other to the types that action
 * needs. Kind 0 animates toward value, kind 1 snaps directly to value, and any other kind updates
 * a ValueHolder and forwards its snapshots to a callback. If owner or other does not match the
 * chosen kind, the cast throws.
 */
package app.ui

import kotlinx.coroutines.coroutineScope

class SliderTask(
    private val owner: Any?,
    private val value: Any?,
    private val other: Any?,
    private val kind: Byte
) {
    suspend operator fun invoke() {
        when (kind.toInt()) {
            0 -> {
                val controller = owner as SeekController
                val driver = other as TransitionDriver
                coroutineScope {
                    controller.animateTo(value, driver)
                }
            }
            1 -> {
                val driver = other as TransitionDriver
                val controller = owner as SeekController
                controller.endAllAnimations()
                // This is read before target.value is overwritten, so the reset code below is
                // compared against the previous target.
                val target = controller.targetState
                controller.lastFrameTime = Long.MIN_VALUE
                controller.setFraction(0f)
                // -4: snap to current state, -5: snap to target state, -3: snap to a new state
                val reset = if (value == controller.currentState.value) {
                    -4f
                } else if (value == target.value) {
                    -5f
                } else {
                    -3f
                }
                driver.updateTarget(value)
                driver.setPlayTime(0L)
                target.value = value
                controller.setFraction(0f)
                controller.updateCurrentState(value)
                driver.resetFraction(reset)
                // Only a jump to a state that was neither current nor target waits for composition
                // before onEnd.
                if (reset == -3f) {
                    controller.awaitComposition()
                }
                driver.onEnd()
            }
            else -> {
                val holder = owner as ValueHolder
                holder.update(value)
                collectSnapshots({ holder.current }) {
                    (other as UpdateCallback).onUpdate(holder)
                }
            }
        }
    }
}
