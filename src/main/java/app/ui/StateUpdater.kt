package app.ui

private class StateUpdater(
    private val variant: Int,
    private val timeoutMillis: Long,
    private val source: Any?,
    private val target: Any,
    private val delegate: Any?
) {
    suspend operator fun invoke() {
        // The variant decides how source, target and delegate are cast; a mismatched type throws
        // ClassCastException.
        when (variant) {
            0 -> {
                // Waits for the pending job, then emits a start event followed by its end event.
                val sink = delegate as EventSink
                (target as PendingJob).join()
                val start = StartEvent(timeoutMillis)
                val end = EndEvent(start)
                // The start goes out before the end event that refers to it.
                sink.emit(start)
                sink.emit(end)
            }
            // The owner's pending action, if set, runs before the step.
            1 -> {
                (source as ActionOwner).pendingAction?.invoke()
                (target as StateRunner).runStep(delegate as StateStep)
            }
            else -> {
                // Cancels the current start event, if any, and replaces it with a new one.
                val holder = target as CurrentEventHolder
                // With no sink nothing is emitted, but the holder is still cleared and then set to
                // the new start.
                val sink = delegate as EventSink?
                val value = holder.value

                if (value != null) {
                    val cancel = CancelEvent(value)
                    sink?.emit(cancel)
                    // The old event is cleared before its replacement is created.
                    holder.value = null
                }

                val start = StartEvent(timeoutMillis)
                sink?.emit(start)
                holder.value = start
            }
        }
    }
}
