package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The forms in which the app's compiled suspend lambdas (SuspendLambdaBase state machines) call
 * the coroutine library: suspend calls with their continuation as an explicit last argument, and
 * StateFlow's accessors under their compiled names.
 */

/** Runs [block] as a suspend call made by a state machine: its result, or COROUTINE_SUSPENDED. */
@Suppress("UNCHECKED_CAST")
fun <T> callSuspending(continuation: Continuation<*>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)

fun <E> SendChannel<E>.send(element: E, continuation: Continuation<*>): Any? =
    callSuspending(continuation) { send(element) }

fun <E> ReceiveChannel<E>.receive(continuation: Continuation<*>): Any? =
    callSuspending(continuation) { receive() }

fun <T> FlowCollector<T>.emit(value: T, continuation: Continuation<*>): Any? =
    callSuspending(continuation) { emit(value) }

/** StateFlowImpl.updateState(expected, new) with expected null: sets the value. */
fun <T> MutableStateFlow<T>.setState(expected: Any?, value: T) {
    this.value = value
}

fun <T> MutableStateFlow<T>.updateState(expected: Any?, value: T) {
    this.value = value
}

fun <T> MutableStateFlow<T>.post(value: T) {
    this.value = value
}

fun <T> StateFlow<T>.getValue(): T = value

fun <T> StateFlow<T>.current(): T = value
