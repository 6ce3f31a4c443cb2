/*
 * Runs a Condition directly on the unwrapped scope context, or inside scope.withTransaction with a
 * start mode chosen by eager. Non-eager runs outside a transaction sync the gate's tracker first
 * and refresh it afterwards.
 */
package app.ui

internal class DeferredResultCoroutine(
    private val action: Condition,
    private val gate: MediaSelectionGate,
    private val lazy: Boolean,
    private val eager: Boolean
) {
    suspend fun run(scope: LoadScope): Any? {
        if (!lazy) {
            // Non-lazy calls need a ViewModelProvider scope, because any other scope fails this
            // cast.
            val ctx = (scope as ViewModelProvider).unwrap()
            return action.invoke(ctx)
        }
        val type = if (eager) CoroutineStart.DEFERRED else CoroutineStart.IMMEDIATE
        if (!eager && !(scope.isInTransaction() as Boolean)) {
            val tracker = gate.tracker()
            tracker.sync()
        }
        val deferred = scope.withTransaction(type, VoiceTaskLambda(null, action, 10))
        if (eager) return deferred
        if (!(scope.isInTransaction() as Boolean)) {
            val tracker = gate.tracker()
            tracker.delegate.refresh(tracker.beforeRefresh, tracker.afterRefresh)
        }
        return deferred
    }
}
