/*
 * Runs the host's animator once when invoked, passing the delay as the first animate argument for
 * forward and as the second otherwise.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class DelayedToggle(
    private val forward: Boolean,
    private val host: Toggle,
    private val delayMillis: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animProperty = host.animator
        if (!forward) {
            animProperty.animate(0L, delayMillis)
        } else {
            animProperty.animate(delayMillis, 0L)
        }
    }
}
