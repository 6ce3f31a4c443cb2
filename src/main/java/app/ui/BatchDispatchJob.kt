package app.ui

import androidx.compose.foundation.lazy.LazyListState as ChatListState
import app.ui.ChatDelays as Delays
import kotlin.coroutines.Continuation

/**
 * message_details' LaunchedEffect (ScreenContentLambda kind 0, keyed by the number of messages):
 * scrolls the list to its last message.
 */
class BatchDispatchJob(
    private val items: List<Any?>,
    private val worker: ChatListState
) : EffectBlock {
    /** As ScreenContentLambda builds it (the completion of a block not started yet is null). */
    constructor(items: List<Any?>, worker: ChatListState, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(items, worker)

    override fun invoke(scope: Any?, continuation: Any?): Any? = callSuspending(continuation as Continuation<*>) { invoke() }

    suspend operator fun invoke() {
        // An empty list would make the last index -1.
        if (items.isEmpty()) return
        // Any exception from the delay or the scroll is swallowed.
        try {
            val i = items.size - 1
            items.size
            Delays.delay(50L)
            ChatListState.animateTo(worker, i)
            worker.onScrolledToEnd()
        } catch (e: Exception) {
            e.message
        }
    }
}
