package app.ui

import kotlinx.coroutines.flow.FlowCollector

// Emits the transformed value for each incoming value.
internal fun <T, R> emitTransformed(transform: suspend (T) -> R): suspend FlowCollector<R>.(T) -> Unit = { value ->
    emit(transform(value))
}

// Emits the transform of the first two entries of each incoming array of values.
internal fun <A, B, R> emitCombined(transform: suspend (A, B) -> R): suspend FlowCollector<R>.(Array<Any?>) -> Unit = { values ->
    @Suppress("UNCHECKED_CAST")
    emit(transform(values[0] as A, values[1] as B))
}
