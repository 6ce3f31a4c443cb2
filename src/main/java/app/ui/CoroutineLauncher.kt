package app.ui

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * kotlinx.coroutines' `launch` under the name the decompiled Java files call it by, in the form
 * of its compiled default-argument bridge: `launch(scope, context, start, block, mask)`, where
 * mask bit 0 asks for the default context and bit 1 for the default start. The block is any
 * suspend lambda of the app (its kind-byte classes). Shared: other areas add their members here.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<in CoroutineScope, *, *>,
        mask: Int
    ): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit
        )
    }

    @JvmStatic
    @JvmName("launch\$default")
    fun launchDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<in CoroutineScope, *, *>,
        mask: Int
    ): Job = launch(scope, context, start, block, mask)
}
