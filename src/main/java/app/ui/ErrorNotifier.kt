package app.ui

import kotlinx.coroutines.channels.Channel

/**
 * A channel of one-off messages for the screen (kotlinx's Channel). Kotlin callers send with the
 * suspending send; Java callers, which cannot suspend, hand a message to a receiver that waits
 * (trySend).
 */
class ErrorNotifier(private val channel: Channel<String> = Channel()) : Channel<String> by channel {
    @JvmName("send")
    fun sendNow(message: String) {
        channel.trySend(message)
    }
}
