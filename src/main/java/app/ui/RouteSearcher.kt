/*
 * Collects pointer movement steps in a queue. When a drag completes, it feeds the step and
 * anything still queued into two per-axis trackers, runs a route block exclusively, and sends a
 * stop step carrying the packed tracker values. offerEvent is the producer: it turns the first
 * pointer's historical and current positions into queued steps. mergePending drains the queue and
 * combines the steps in arrival order. completeDrag is a suspend function written as a state
 * machine, whose frame label records which suspension it resumes from.
 */
package app.ui

class RouteSearcher(
    routeContext: RouteContext,
    config: GestureConfig,
    dispatcher: GestureDispatcher
) : SpeakerEntry(routeContext, config, dispatcher) {
    companion object {

        /** Drains the queued steps and folds them into one, or returns null when none were queued. */
        @JvmStatic
        fun mergePending(source: EventQueue): RouteStep? {
            // The drain reads from source; the 1 is passed on unchanged.
            val drain = CountryRepository(source, 1)
            var result: RouteStep? = null
            // Steps are pulled lazily through a sequence iterator, and the loop ends when the
            // drain yields no more.
            val iterator = SequenceBuilders.iterator(ChannelDrainBlock(drain, null))
            while (iterator.hasNext()) {
                var step = iterator.next() as RouteStep
                // Folding goes left to right: with a, b and c queued, the result is
                // a.combine(b).combine(c).
                if (result != null) {
                    step = result.combine(step)
                }
                result = step
            }
            return result
        }
    }

    /**
     * Filled by offerEvent and drained by mergePending; created with a capacity of Int.MAX_VALUE.
     */
    val pending: EventQueue = SetUtilsKt.buildChannel(Int.MAX_VALUE, 6, null)
    var listener: ElevationListener? = null

    /**
     * Label 0 records the steps and starts the exclusive block, label 1 resumes after that block,
     * and label 2 resumes after the stop step has been sent.
     */
    fun completeDrag(routeContext: RouteContext, step: RouteStep, continuation: ContinuationBase?): Any? {
        val frame: SearchContinuation
        // A frame with the top label bit set is a resumption of this call, and clearing the bit
        // restores the saved label; any other continuation gets a new frame.
        if (continuation is SearchContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = SearchContinuation(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        val tracker = stateStore
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // The step is held in a reference so the block built below sees the combined
                // value.
                val merged = ValueRef()
                merged.value = step
                val time = step.time
                val delta = step.delta
                // the delta packs the x bits in the high and the y bits in the low half
                (tracker.first as TrackerAxis).set(time, Float.fromBits((delta shr 32).toInt()))
                (tracker.second as TrackerAxis).set(time, Float.fromBits((delta and 0xffffffffL).toInt()))
                // Steps that arrived while this call ran are also fed to the trackers and folded
                // into the merged step.
                val queued = mergePending(pending)
                if (queued != null) {
                    val queuedTime = queued.time
                    val queuedDelta = queued.delta
                    (tracker.first as TrackerAxis).set(queuedTime, Float.fromBits((queuedDelta shr 32).toInt()))
                    (tracker.second as TrackerAxis).set(queuedTime, Float.fromBits((queuedDelta and 0xffffffffL).toInt()))
                    merged.value = (merged.value as RouteStep).combine(queued)
                }
                val block = RouteBlock(this, routeContext, merged, null, 8)
                frame.label = 1
                // frame.label is set to 1 first, so a suspension here resumes past the block.
                if (runExclusive(block, frame) === SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
            }
            2 -> {
                ResultUtils.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The two axis values read from the trackers, each with Float.MAX_VALUE as the argument,
        // are packed into one value for the stop step.
        val velocity = VectorPacking.pack(
            (tracker.first as TrackerAxis).max(Float.MAX_VALUE),
            (tracker.second as TrackerAxis).max(Float.MAX_VALUE)
        )
        val stop = TimeStep(velocity)
        frame.label = 2
        // Label 2 is set first, so a suspended send resumes straight into the unit return.
        if (channel.send(stop, frame) === SuspendMarker.COROUTINE_SUSPENDED) {
            return SuspendMarker.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }

    /**
     * Returns true when the queue accepted at least one step, or when handledByDefault is set.
     */
    fun offerEvent(oe: RouteInfo): Boolean {
        val point = ListUtils.firstOrNull(oe.points) as RoutePoint?
        var handled: Boolean
        if (point != null) {
            // A point without history uses an empty list, so only its current position is
            // considered.
            val history: List<*> = point.history ?: EmptyListHolder.INSTANCE
            val size = history.size
            var index = 0
            handled = false
            while (index < size) {
                val segment = history[index] as RouteSegment
                // The constant has the top bit of each 32-bit half set, so the XOR flips exactly
                // those two bits before the position is used.
                val position = segment.position xor -0x7fffffff80000000L
                // A position whose mapped delta has a zero component on the context's axis is not
                // queued.
                if (context.axisComponent(context.mapDelta(position)) != 0.0f) {
                    // Any result other than an ErrorStep counts as accepted, and handled stays
                    // true once any step has been accepted.
                    handled = pending.enqueue(RouteStep(position, segment.time, false)) !is ErrorStep || handled
                }
                index++
            }
            val position = point.position xor -0x7fffffff80000000L
            // Event type 12 forces the current position into the queue with the forced flag, even
            // when its axis component is zero.
            val forced = oe.type == 12
            if (context.axisComponent(context.mapDelta(position)) != 0.0f || forced) {
                handled = pending.enqueue(RouteStep(position, point.time, forced)) !is ErrorStep || handled
            }
        } else {
            handled = false
        }
        return handled || handledByDefault
    }
}
