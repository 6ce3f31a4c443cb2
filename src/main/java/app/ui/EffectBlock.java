package app.ui;

import kotlin.jvm.functions.Function2;

/**
 * A LaunchedEffect block (a suspend CoroutineScope.() -> Unit: the scope and the continuation in,
 * its result or COROUTINE_SUSPENDED out), under the name the compiled callers cast the app's own
 * effect blocks to (TimeTicker, BatchDispatchJob).
 */
public interface EffectBlock extends Function2<Object, Object, Object> {
}
