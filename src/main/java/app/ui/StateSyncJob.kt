/*
 * Kind 0 waits for the init task, then collects buffered coordinator updates into a
 * SessionHandler; any other kind initializes and loads state.
 */
package app.ui

class StateSyncJob(
    private val state: SyncState,
    private val kind: Byte
) {
    suspend operator fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                state.initTask.completion.await()
                val updates = Delays.buffer(state.coordinator().updates, -1)
                updates.collect(SessionHandler(state, 3))
                return Unit
            }
            else -> {
                val cache = state.cache
                // A cached IllegalStateHandler state is returned unchanged, and an initialize
                // failure returns ErrorDetails(-1, th) instead of throwing.
                if (cache.currentState() is IllegalStateHandler) {
                    return cache.currentState()
                }
                try {
                    state.initialize()
                } catch (th: Throwable) {
                    return ErrorDetails(-1, th)
                }
                return state.loadState(false)
            }
        }
    }
}
