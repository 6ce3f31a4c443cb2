/*
 * Adapts one source into a Flow whose collect behaviour is picked by mode. Modes 0 and 2 feed a
 * ProfileLoader through a CollectorAdapter, mode 1 runs a suspend block against a wrapped
 * collector, and any other mode combines an array of flows.
 */
package app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class FlowOperator(
    private val source: Any?,
    private val mode: Byte
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (mode == 0.toByte()) {
            (source as ProfileLoader).collect(CollectorAdapter(collector, 2))
            return
        }
        if (mode == 1.toByte()) {
            // The wrapper carries the caller's coroutine context, and finally releases it even
            // when the block throws.
            val flowCollector = FlowCollectorWrapper(collector, coroutineContext)
            try {
                (source as suspend (FlowCollector<Any?>) -> Unit).invoke(flowCollector)
                return
            } finally {
                flowCollector.release()
            }
        }
        if (mode == 2.toByte()) {
            (source as ProfileLoader).collect(CollectorAdapter(collector, 3))
            return
        }
        // Every mode other than 0, 1 and 2 lands here, so the source must be an array of flows.
        val sources = source as Array<Flow<Any?>>
        val arrayFactory = ArrayFactoryLambda(sources, 3)
        val transform = CombineTransformLambda(3, null, 2)
        val combineBlock = CombineBlockLambda(sources, arrayFactory, transform, collector, null)
        // Runs the combining block in a child scope, starting it undispatched
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val flowScope = FlowScopeCoroutine(continuation, continuation.context)
            CoroutineStarter.startUndispatched(flowScope, flowScope, combineBlock)
        }
    }
}
