/*
 * Builds a Channel wrapped in ErrorNotifier. Default bit 1 makes it rendezvous and bit 2 makes
 * overflow suspend; otherwise overflow indexes BufferOverflow's entries.
 */
package app.ui

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** kotlinx.coroutines' Channel(capacity, onBufferOverflow, onUndeliveredElement) with its default mask. */
object ChannelFactory {
    @JvmStatic
    fun create(capacity: Int, overflow: Int, onUndelivered: Any?, defaults: Int): ErrorNotifier = ErrorNotifier(
        Channel(if (defaults and 1 != 0) Channel.RENDEZVOUS else capacity,
            if (defaults and 2 != 0) BufferOverflow.SUSPEND else BufferOverflow.entries[overflow]),
    )
}
