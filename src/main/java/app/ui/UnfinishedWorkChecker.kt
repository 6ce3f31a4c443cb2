/*
 * Logs a failed unfinished-work check, then waits attempt × 30 s, capped at one hour (attempt 3
 * waits 90 s), and returns true.
 */
package app.ui

import androidx.work.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class UnfinishedWorkChecker {
    suspend operator fun invoke(cause: Throwable, attempt: Long): Boolean {
        Logger.get().error(Logger.tagWithPrefix("UnfinishedWorkListener"), "Cannot check for unfinished work", cause)
        val min = minOf(attempt * 30000L, TimeUnit.HOURS.toMillis(1))
        delay(min)
        return true
    }
}
