package app.ui

class UnfinishedWorkChecker {
    suspend operator fun invoke(cause: Throwable?, attempt: Long): Boolean {
        Logger.get().error(UnfinishedWorkLog.TAG, "Cannot check for unfinished work", cause)
        // The delay grows by 30 s per attempt up to MAX_DELAY, so attempt 3 waits 90000 ms. The
        // method always returns true.
        val min = minOf(attempt * 30000L, UnfinishedWorkLog.MAX_DELAY)
        Delays.delay(min)
        return true
    }
}
