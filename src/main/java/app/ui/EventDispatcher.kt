/*
 * Holds listeners in a list with room for sixteen and delivers an event to each in turn.
 */
package app.ui

internal class EventDispatcher {
    val listeners = UnitList(arrayOfNulls<ListenerEntry>(16))

    suspend fun dispatchAll(event: DispatchEvent) {
        // Items and count are read once, so only the first count slots are visited, and each must
        // hold a ListenerEntry or the cast throws.
        val items = listeners.items
        val count = listeners.count
        for (i in 0 until count) {
            val listener = items[i] as ListenerEntry
            ListenerCalls.deliver(listener, EventForwarder(event, 3.toByte()))
        }
    }
}
