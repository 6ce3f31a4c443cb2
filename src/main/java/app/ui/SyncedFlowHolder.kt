/*
 * Keeps a running flag for exclusive runs and a static helper that invokes a list of listeners.
 */
package app.ui

import kotlinx.coroutines.coroutineScope

abstract class SyncedFlowHolder(
    val stateStore: StateHolder2,
    val collectorBlock: suspend (Any?) -> Unit,
    var activeJob: JobHandle
) {
    var running = false
    val channel = ListenerList(7.toByte())

    suspend fun runExclusive(inner: suspend (Any?) -> Unit) {
        running = true
        try {
            coroutineScope(SyncCancel(this, inner, null, 10.toByte()))
        } finally {
            running = false
        }
    }

    companion object {
        @JvmStatic
        fun dispatchListeners(list: Listeners) {
            val items = list.items
            // The loop covers the whole items array rather than a count, so every slot must hold a
            // Listener.
            val size = items.size
            var i = 0
            while (i < size) {
                (items[i] as Listener).invoke()
                i++
            }
        }
    }
}
