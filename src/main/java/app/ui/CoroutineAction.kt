package app.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The app's one-argument coroutine blocks, launched as Function2 (scope, continuation); [kind]
 * picks the body. Kind 8: ResendEmailViewModel sends the confirmation email again.
 */
class CoroutineAction(
    @JvmField val target: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        callSuspending(continuation as Continuation<*>) { run(scope as CoroutineScope) }

    private suspend fun run(scope: CoroutineScope) {
        when (kind.toInt()) {
            8 -> (target as ResendEmailViewModel).resend()
            else -> throw IllegalStateException("CoroutineAction kind $kind has no body")
        }
    }
}
