package app.ui

import kotlin.coroutines.Continuation

/**
 * The app's suspend lambdas that R8 merged into one class (a compiled suspend block: invoked with
 * its receiver and continuation, it runs to its result or suspends); [kind] picks the body. Kind 8
 * reads a comment aloud in the article reader (CallbackAdapter).
 */
class SuspendBlock(
    private val owner: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, continuation: Any?): Any? =
        callSuspending(continuation as Continuation<*>) { run() }

    private suspend fun run() {
        when (kind.toInt()) {
            8 -> (owner as VoiceSettingsViewModel).readAloud(argument as CommentItem)
            else -> throw IllegalStateException("SuspendBlock kind $kind")
        }
    }
}
