package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Join for the app's suspend-lambda classes (Kotlin's SuspendLambda, which the sources name
 * SuspendLambdaBase or BaseSuspendLambda). They are state machines that write
 * `create(completion, value)` and `invokeSuspend(result)` themselves, with result as the raw value
 * (the value, or a failure that ResultUtils.throwOnFailure rethrows). Started through their
 * Function2 invoke, e.g. by CoroutineLauncher.launch; a callee that suspends resumes them here,
 * and the block goes on through its context's dispatcher, as kotlin's own suspend lambdas do.
 */
abstract class SuspendLambdaBase(
    private val arity: Int,
    @JvmField val completion: Continuation<Any?>?,
) : Continuation<Any?>, java.io.Serializable {

    abstract fun invokeSuspend(result: Any?): Any?

    /** A fresh copy of this block that completes into [completion]. */
    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create has not been overridden")

    override val context: CoroutineContext
        get() = completion!!.context

    fun getArity(): Int = arity

    override fun resumeWith(result: Result<Any?>) {
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resumeHere(result) })
        } else {
            resumeHere(result)
        }
    }

    private fun resumeHere(result: Result<Any?>) {
        var current = this
        var param: Any? = raw(result)
        while (true) {
            val completion = current.completion!!
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (completion is SuspendLambdaBase) {
                current = completion
                param = raw(outcome)
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    private fun raw(result: Result<Any?>): Any? =
        result.exceptionOrNull()?.let { ResultUtils.failure(it) } ?: result.getOrNull()

    override fun toString(): String = "Continuation at " + javaClass.name
}

/** The continuation type of the app's suspend lambdas (a Continuation of any result). */
typealias CoroutineContinuation = Continuation<Any?>

/** The two-argument function the app's suspend lambdas are invoked as (receiver, continuation). */
typealias Invokable2 = Function2<Any?, Any?, Any?>

/** The marker a suspending call returns when it suspended (kotlin's COROUTINE_SUSPENDED). */
object SuspendMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
