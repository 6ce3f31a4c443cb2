/*
 * Kind 0 runs the owner's work directly; other kinds run a kind-0 job under the worker context,
 * turn thrown errors into a WorkResult and hand it to a database transaction.
 */
package app.ui

import java.util.concurrent.CancellationException

class WorkerRunJob(
    private val owner: WorkerBuilder,
    private val kind: Byte
) {
    suspend operator fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> return owner.runWork()
            else -> {
                val result: WorkResult = try {
                    ResultUtils.withContext(owner.workerContext, WorkerRunJob(owner, 0)) as WorkResult
                } catch (e: ErrorBody) {
                    // ErrorBody keeps its reason; cancellation and any other Throwable become
                    // FailedResult, and only the latter is logged.
                    ErrorBodyResult(e.reason)
                } catch (e: CancellationException) {
                    FailedResult()
                } catch (th: Throwable) {
                    Logger.get().error(WorkerRunLog.TAG, "Unexpected error in WorkerWrapper", th)
                    FailedResult()
                }

                return owner.database.runInTransaction(BlockingTask(ChainCallback(result, owner), 23))
            }
        }
    }
}
