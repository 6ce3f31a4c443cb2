package app.ui

class BatchDispatchJob(
    private val items: List<Any?>,
    private val worker: ChatListState
) {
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
