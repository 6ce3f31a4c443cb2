/*
 * A suspend function whose kind picks a store.b call with a priority, except kind 1, which reads a
 * Boolean argument.
 */
package app.ui

import app.ui.wr4
import androidx.compose.foundation.MutatePriority

class ResetPlaybackFlagJob(
    private val store: wr4,
    private val kind: Byte,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(arg: Any?) {
        when (kind.toInt()) {
            0 -> store.b(MutatePriority.Default)
            1 -> {
                // Only false clears the flag; an argument that is not a Boolean throws.
                if (!(arg as Boolean)) {
                    store.b.c.value = false
                }
            }
            2 -> store.b(MutatePriority.UserInput)
            else -> store.b(MutatePriority.Default)
        }
    }
}
