/*
 * A suspendable block that hands one input to an action once, wrapped in a resume event in mode 0
 * and unchanged in modes 1 and 2, and returns either the action's suspension marker or the unit
 * value.
 */
package app.ui

/**
 * create keeps the mode: 0 and 1 are copied as they are, and any other value becomes 2.
 */
class ResumeInvoker(
    val action: ResumeActionSuspend,
    val input: ResumeInput,
    continuation: CoroutineContinuation?,
    val mode: Byte
) : SuspendLambdaBase(2, continuation), BinaryFunction {
    /**
     * Marks that the action has been called, so a resumption only rethrows a failure from result
     * and returns the unit value.
     */
    var invoked = false

    constructor(input: ResumeInput, action: ResumeActionSuspend, continuation: CoroutineContinuation?) :
        this(action, input, continuation, 0)

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue.INSTANCE
        if (invoked) {
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            // mode 0 wraps the input in a resume event, the other modes hand the input on as it is
            val event: Any = if (mode.toInt() == 0) ResumeEvent(input) else input
            invoked = true
            // When the action suspends, its eventual result is not passed on; the resumed call
            // returns the unit value.
            if (action.invoke(event, this) === SuspendMarker.COROUTINE_SUSPENDED) {
                outcome = SuspendMarker.COROUTINE_SUSPENDED
            }
        }
        return outcome
    }

    override fun create(continuation: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        return when (mode.toInt()) {
            0 -> ResumeInvoker(input, action, continuation)
            1 -> ResumeInvoker(action, input, continuation, 1)
            else -> ResumeInvoker(action, input, continuation, 2)
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(continuation as CoroutineContinuation?, scope as TaskScope?) as ResumeInvoker)
            .invokeSuspend(UnitValue.INSTANCE)
    }
}
