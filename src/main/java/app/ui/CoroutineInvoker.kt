package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [block] with [receiver] while [holder] has an [Invocation] for the calling job set as its current one
 * and its mutex is held.
 * Afterwards the current invocation is cleared, unless another one has replaced it in the meantime.
 */
class CoroutineInvoker(
    private val mode: Mode,
    private val holder: Holder,
    private val block: suspend (Any?) -> Any?,
    private val receiver: Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // create an invocation for the job running this block
        val invocation = Invocation(mode, scope.coroutineContext[Job]!!)

        // set the invocation as the actual active invocation for the holder
        holder.set(invocation)

        val mutex = holder.mutex
        // The invocation is made current before waiting for the mutex, so it can replace an
        // earlier one that is still running.
        mutex.lock()
        try {
            try {
                return block(receiver)
            } finally {
                val current = holder.current
                // Retries only while this invocation is still the current one, so an invocation
                // that replaced it in the meantime is never cleared.
                while (!current.compareAndSet(invocation, null) && current.get() === invocation) {
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}
