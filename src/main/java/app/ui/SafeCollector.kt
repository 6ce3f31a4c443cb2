/*
 * Wraps a downstream collector either to drop repeated values or to record a failure it throws,
 * sharing that state with the caller through the holder.
 */
package app.ui

import kotlinx.coroutines.flow.FlowCollector

// Kind 0 skips values equal to the last emitted one; kind 1 records a failure thrown downstream.
internal class SafeCollector : FlowCollector<Any?> {
    val kind: Byte
    val delegate: FlowCollector<Any?>
    val holder: ErrorNotifier

    constructor(
        @Suppress("UNUSED_PARAMETER") source: DistinctSource,
        holder: ErrorNotifier,
        delegate: FlowCollector<Any?>,
    ) {
        kind = 0
        this.holder = holder
        this.delegate = delegate
    }

    constructor(delegate: FlowCollector<Any?>, holder: ErrorNotifier) {
        kind = 1
        this.delegate = delegate
        this.holder = holder
    }

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val last = holder.value
                // The empty marker means nothing has been emitted yet, so the first value always
                // passes; after that a value passes only when it is not equal to the stored one.
                if (last === EmptyMarker.value || last != value) {
                    holder.value = value
                    delegate.emit(value)
                }
            }

            else -> {
                try {
                    delegate.emit(value)
                } catch (e: Throwable) {
                    // The holder keeps the thrown failure, and the failure still propagates to the
                    // emitter.
                    holder.value = e
                    throw e
                }
            }
        }
    }
}
