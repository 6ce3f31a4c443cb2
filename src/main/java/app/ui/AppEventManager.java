/*
 * Starts a coroutine in a scope, using kotlinx.coroutines' own defaults when the context or start
 * is null.
 */
package app.ui;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch under another of the names R8 merged it into (see CoroutineLauncher). */
public final class AppEventManager {
    private AppEventManager() {
    }

    /**
     * Only the nulls choose the defaults: EmptyCoroutineContext and CoroutineStart.DEFAULT. The
     * defaults mask is not read, so the block is scheduled at once in the scope's own context.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }
}
