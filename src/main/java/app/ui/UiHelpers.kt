package app.ui

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Helpers that the decompiled Java files call by this name. Shared: other areas add their
 * members here (composables too, as @JvmStatic functions of this object).
 */
object UiHelpers {
    /** kotlinx.coroutines' runBlocking: runs the suspend block in [context] and waits for its result. */
    @JvmStatic
    fun runBlockingCoroutine(context: CoroutineContext, block: Function2<in CoroutineScope, *, *>): Any? {
        @Suppress("UNCHECKED_CAST")
        return runBlocking(context, block as suspend CoroutineScope.() -> Any?)
    }
}
