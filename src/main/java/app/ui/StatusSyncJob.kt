/*
 * A one-argument suspendable job that first loads the store. If the store then has a current id
 * and span and a job is attached, it writes them through that job's sync target inside the
 * target's context. Every path that completes without throwing sets store.loaded to true. The
 * stage byte records where to resume: 1 after load, 2 after the context switch.
 */
package app.ui

class StatusSyncJob(
    val store: MapViewModel,
    continuation: CoroutineContinuation?
) : SuspendLambdaBase(1, continuation), UnaryFunction {
    /**
     * 0 on entry, 1 while waiting for load, and 2 while waiting for the sync task.
     */
    var stage: Byte = 0

    /**
     * Each call builds a new job for the store, so this instance's stage is never reused.
     */
    override fun invoke(value: Any?): Any? {
        val continuation = value as CoroutineContinuation?
        return StatusSyncJob(store, continuation).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (stage.toInt()) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // Set before load, so a suspended load resumes into the sync step below.
                stage = 1
                if (store.load(this) === SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
            }
            2 -> {
                ResultUtils.throwOnFailure(result)
                // Resuming after the sync task also marks the store loaded before finishing.
                store.loaded = true
                return UnitValue.INSTANCE
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // With no current pair or no job, the sync is skipped and the store is marked loaded
        // directly.
        val pair = store.current()
        if (pair != null) {
            val id: String = pair.first as String
            val position: Long = (pair.second as TextSpan).packed
            val job = store.job
            if (job != null) {
                // Stage 2 is set before the branch so that a suspension there resumes into the
                // final step.
                stage = 2
                val target = job as DefaultSyncTarget
                // only a non-empty text with a non-collapsed span is written out
                val outcome: Any? = if (id.isNotEmpty() && !TextSpan.isCollapsed(position)) {
                    val task = SyncTask(target, id, position, null)
                    // The sync task runs inside target.context; the 6 is passed to ContextTask
                    // unchanged.
                    CoroutineBuilders.withContext(target.context, ContextTask(target, task, null, 6), this)
                } else {
                    UnitValue.INSTANCE
                }
                if (outcome === SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            }
        }
        // Reached without any pending suspension, so loaded is set here directly.
        store.loaded = true
        return UnitValue.INSTANCE
    }
}
