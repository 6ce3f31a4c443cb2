package app.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The app's three-argument coroutine blocks, launched as Function2 (scope, continuation); [kind]
 * picks the body. Kind 19: ResendEmailViewModel changes the email (second) with the confirmation
 * token (third) and sends the confirmation email there.
 */
class TaskContinuation2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        callSuspending(continuation as Continuation<*>) { run(scope as CoroutineScope) }

    private suspend fun run(scope: CoroutineScope) {
        when (kind.toInt()) {
            19 -> (first as ResendEmailViewModel).changeEmail(second as String, third as String)
            else -> throw IllegalStateException("TaskContinuation2 kind $kind has no body")
        }
    }
}
