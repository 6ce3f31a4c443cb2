package app.ui

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The clock effects of ScreenContentLambda (LaunchedEffect blocks that R8 merged into one class;
 * the kind picks the screen): while the screen is shown, the clock state takes the current time
 * every minute, so that the times it shows relative to now (a message's "5 min ago" in
 * message_details, kind 1; set_available's hours already past, kind 4) move on.
 */
class TimeTicker(private val clock: MutableFlag, @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Byte) : EffectBlock {
    override fun invoke(scope: Any?, continuation: Any?): Any? = callSuspending(continuation as Continuation<*>) { tick() }

    private suspend fun tick() {
        require(kind.toInt() == 1 || kind.toInt() == 4) { "TimeTicker has no kind $kind" }
        while (true) {
            delay(60_000L)
            clock.value = System.currentTimeMillis()
        }
    }
}
