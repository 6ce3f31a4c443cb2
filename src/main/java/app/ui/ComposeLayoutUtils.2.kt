/*
 * Gathers unrelated top-level helpers: layout geometry and scroll-constraint checks, color-space
 * conversion, flow collection that sorts out whose failure it was, reuse of cancellable
 * continuations through Unsafe, and logging under one shared lock. Positions travel as a single
 * Long holding two float bit patterns, x in the high 32 bits and y in the low 32 bits.
 * getDragPosition builds that form and indexAtOffset reads it back. The lateinit globals, among
 * them lock, must be assigned before any function reads them, or Kotlin throws
 * UninitializedPropertyAccessException. backgroundExecutor stays null until
 * obtainBackgroundExecutor first runs.
 */
package app.ui

import android.util.Log
import android.view.DragEvent
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs
import sun.misc.Unsafe

/**
 * Starts as null and is filled in by obtainBackgroundExecutor; because it is a public var, a value
 * assigned anywhere else is returned as is.
 */
@JvmField
public var backgroundExecutor: ExecutorService? = null

@JvmField
public val sharedState: SharedState = SharedState()

/**
 * Each of these lateinit tokens throws UninitializedPropertyAccessException if read before it is
 * assigned.
 */
public lateinit var bodyStyle: SharedToken

public lateinit var defaultProviderF: SharedToken

public lateinit var dispatcherI: SharedToken

public lateinit var dispatcherK: SharedToken

public lateinit var defaultProviderO: SharedToken

public lateinit var dispatcherR: SharedToken

public lateinit var dispatcherY: SharedToken

public lateinit var dispatcherD: SharedToken

public lateinit var axisGapToken: SharedToken

public lateinit var dispatcherI2: SharedToken

public lateinit var dispatcherJ: SharedToken

public lateinit var dispatcherK2: SharedToken

public lateinit var dispatcherL: SharedToken

public lateinit var dispatcherM: SharedToken

public lateinit var dispatcherN: SharedToken

public lateinit var dispatcherO2: SharedToken

public lateinit var ioDispatcher: SharedDispatcher

/**
 * Monitor shared by all three logging functions, so their log writes never interleave; it must be
 * set before the first log call.
 */
public lateinit var lock: Any

public lateinit var sharedEntry: SharedEntry

// Space left between [second] and the margin-inset range of [first]; when the two don't overlap,
// the size of the inset range itself.
public fun axisGap(margin: Int, first: BoundsRect, second: BoundsRect): Int {
    val start = first.top + margin
    val end = first.bottom - margin
    // Second overlaps unless it lies wholly below first.bottom or wholly above first.top, so
    // touching edges count as overlap. Example: first 0..100 with margin 10 gives start 10 and end
    // 90; second 30..60 gives max(20, 30) = 30.
    var gap: Int = if (!(second.top > first.bottom) && !(second.bottom < first.top)) {
        ComposableLambdaFactory.roundToInt(
            maxOf(
                second.top - start,
                end - second.bottom
            )
        )
    } else {
        // Example: with second at 120..150 there is no overlap, so the result is 90 - 10 = 80.
        ComposableLambdaFactory.roundToInt(
            end - start
        )
    }
    // A second range wider than the inset range, such as 0..100, gives max(-10, -10) = -10, which
    // is clamped to 0.
    return maxOf(gap, 0)
}

/**
 * Cancels the job found in this scope's context with [cause].
 */
public fun ScopeOwner.cancelScope(
    cause: CancellationException?
) {
    // Only a job stored under JobKey.KEY can be cancelled; any other context element is ignored.
    val job = scopeContext()[JobKey.KEY] as JobHandle?
    if (job != null) {
        job.cancelWith(cause)
        return
    }
    ValueErrors.raise(this, "Scope cannot be cancelled because it does not have a job: ")
}

// Collects [source] into [sink]. A failure raised by [source] alone is returned; one raised by
// [sink] or caused by cancelling the current job is rethrown.
public suspend fun awaitSuspending(source: FlowSource, sink: FlowSink): Serializable? {
    // This slot is shared with GuardedCollector, so the catch block can compare what the sink
    // recorded against the throwable it caught.
    val downstreamFailure = ValueRef()
    try {
        source.collect(GuardedCollector(sink, downstreamFailure))
        return null
    } catch (e: Throwable) {
        val recorded = downstreamFailure.element as Throwable?
        if (recorded == null || recorded != e) {
            val job = coroutineContext[JobKey.KEY] as JobHandle?
            val cancellationCause = if (job != null && job.isCancelled) job.cancellationCause() else null
            // A throwable that is the job's own cancellation cause is rethrown untouched rather
            // than returned.
            if (cancellationCause == null || cancellationCause != e) {
                if (recorded == null) {
                    return e
                }
                // When both a recorded failure and a different throwable exist, a cancellation is
                // attached to the recorded failure; otherwise the recorded failure is attached to
                // the caught throwable.
                if (e is CancellationException) {
                    recorded.addSuppressed(e)
                    throw recorded
                }
                e.addSuppressed(recorded)
                throw e
            }
        }
        throw e
    }
}

public fun checkArrayBounds(size: Long, offset: Long, byteCount: Long) {
    // The OR has its sign bit set if either value is negative. Comparing size - offset avoids
    // overflowing offset + byteCount. Example: size 10, offset 4, byteCount 7 gives 6 < 7, so it
    // throws.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException(
            "size=$size offset=$offset byteCount=$byteCount"
        )
    }
}

public fun checkScrollConstraints(constraints: Long, orientation: ScrollAxis) {
    if (orientation == ScrollAxis.Vertical) {
        // Int.MAX_VALUE as the maximum marks an unbounded constraint; only the axis that matches
        // orientation is checked.
        if (ConstraintValues.maxHeight(constraints) == Int.MAX_VALUE) {
            MessageErrors.raise("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    } else {
        if (ConstraintValues.maxWidth(constraints) == Int.MAX_VALUE) {
            MessageErrors.raise("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    }
}

public fun concatColorTransform(
    destSpace: FloatArray, sourceWhite: FloatArray, targetWhite: FloatArray
): FloatArray {
    transformVector3(destSpace, sourceWhite)
    transformVector3(destSpace, targetWhite)
    // Per-channel ratio of target white to source white; a zero source component gives infinity or
    // NaN.
    val factors: FloatArray = floatArrayOf(
        targetWhite[0] / sourceWhite[0], targetWhite[1]
                / sourceWhite[1], targetWhite[2] / sourceWhite[2]
    )
    val inverse: FloatArray = invertMatrix3x3(destSpace)
    // Each of the nine entries is scaled by the factor at its index mod 3, and the inverse of
    // destSpace multiplied by that scaled matrix is returned.
    return multiplyMatrix3x3(
        inverse, floatArrayOf(
            destSpace[0] * factors[0],
            destSpace[1] * factors[1],
            destSpace[2] * factors[2], destSpace[3] * factors[0],
            destSpace[4] * factors[1],
            destSpace[5] * factors[2], destSpace[6] * factors[0],
            destSpace[7] * factors[1],
            destSpace[8] * factors[2])
    )
}

public fun approxEquals(first: FloatPoint, second: FloatPoint): Boolean {
    if (first === second) return true

    // Both axes must differ by strictly less than 0.001; a NaN component makes the result false
    // unless both are the same instance.
    return abs(first.x - second.x) < 0.001f &&
            abs(first.y - second.y) < 0.001f
}

public fun createBlend(first: ColorSpaceRef, second: ColorSpaceRef): SpaceConnector = when {
    // A space joined to itself gets an identity connector.
    first === second -> IdentityConnector(first, first, 1)
    // When both models match the value tested here, both spaces are cast to RgbSpace; a space of
    // another class would throw ClassCastException.
    ColorModels.sameModel(first.model, 12884901888L) && ColorModels.sameModel(second.model, 12884901888L) ->
        RgbConnector(first as RgbSpace, second as RgbSpace)
    else -> SpaceConnector(first, second, 0)
}

public suspend fun runScoped(block: ScopeBlock): Any? {
    // If the lambda returns anything but COROUTINE_SUSPENDED, that value is returned at once;
    // otherwise the caller suspends until scopeTask resumes the continuation.
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val scopeTask = ScopeTask(continuation, continuation.context)
        UndispatchedStart.startOrReturn(scopeTask, scopeTask, block)
    }
}

public fun newBoundedPool(allowAllocationBlocking: Boolean): ExecutorService {
    val threadFactory = PoolThreadFactory(allowAllocationBlocking)
    // Size is available processors minus one, kept within 2..4. Example: 8 cores gives min(7, 4) =
    // 4, and 2 cores gives min(1, 4) = 1, raised to 2.
    val maximumPoolSize = maxOf(
        2,
        minOf(Runtime.getRuntime().availableProcessors() - 1, 4)
    )
    return Executors.newFixedThreadPool(maximumPoolSize, threadFactory)
}

public fun logDebug(tag: String, message: String) {
    synchronized(lock) {
        // A null throwable adds no error details to the message.
        Log.d(tag, appendErrorDetails(message, null))
    }
}

public fun logError(tag: String, message: String) {
    synchronized(lock) {
        Log.e(tag, appendErrorDetails(message, null))
    }
}

public fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable?) {
    synchronized(lock) {
        Log.e(tag, appendErrorDetails(message, throwable))
    }
}

public fun Modifier2.applyOptionalMute(shouldMute: Boolean, settingsStore: SettingsStore): Modifier2 = then(
    when {
        // When muting is off, an empty modifier is chained, so the result is effectively
        // unchanged.
        shouldMute -> MuteModifier(settingsStore)
        else -> EmptyModifier.INSTANCE
    }
)

@Synchronized public fun obtainBackgroundExecutor(): Executor {
    var executor = backgroundExecutor
    if (executor == null) {
        // Reads the platform info before the executor is created.
        PlatformInfo.SDK_LEVEL
        // A single-thread executor runs the submitted tasks one at a time, in submission order.
        executor = Executors.newSingleThreadExecutor(NamedThreadFactory("ExoPlayer:BackgroundExecutor", 1.toByte()))
        backgroundExecutor = executor
    }
    return executor
}

public fun ParagraphLayout.indexAtOffset(offset: Long, tolerance: HitTolerance?): Int {
    // The tolerance margin widens the accepted band on every side; a null tolerance means exact
    // bounds.
    val left = tolerance?.margin() ?: 0f
    // The low 32 bits hold y, the high 32 bits hold x.
    val offsetY = Float.fromBits((offset and 0xFFFFFFFFL).toInt())
    val lineIndex = lineForVertical(offsetY)
    // Example: a line spanning 20..40 with margin 5 accepts y = 16 and rejects y = 14.
    if (offsetY < lineTop(lineIndex) - left) return -1
    if (offsetY > lineBottom(lineIndex) + left) return -1

    val offsetX = Float.fromBits((offset shr 32).toInt())
    // x is checked against 0..width, widened by the same margin.
    if (offsetX < -left || offsetX > width + left) return -1
    return lineIndex
}

public fun TextLayoutHolder.indexAtPosition(pos: Long, tolerance: HitTolerance?): Int {
    // Returns -1 while there is no layout result or no coordinates yet.
    val layoutResult = layoutResult() ?: return -1
    val textLayout = layoutResult.layout.paragraphs
    val coordinates = layoutCoordinates() ?: return -1
    val localPosition = coordinates.toLocal(pos)
    val lineIndex = textLayout.indexAtOffset(localPosition, tolerance)
    if (lineIndex == -1) return -1
    val top = textLayout.lineTop(lineIndex)
    // y is replaced by the line's vertical middle, for example (40 + 20) / 2 = 30, so a hit in the
    // margin band still lands on the line that was found.
    val textIndex = textLayout.offsetForPosition(
        Offsets.replaceY(localPosition, (textLayout.lineBottom(lineIndex) + top) / 2f, 1)
    )
    return textIndex
}

// Takes over the cancellable continuation cached in [delegate] for reuse, or creates a new one.
public fun claimContinuation(delegate: Continuation<Any?>): CancellableTask? {
    // A delegate that isn't reusable always gets a fresh task.
    if (delegate !is ReusableContinuation) return CancellableTask(1, delegate)
    val offset = ReusableContinuation.REUSABLE_OFFSET
    val unsafe: Unsafe = UnsafeAccess.unsafe
    var claimed: CancellableTask? = null
    claim@ while (true) {
        val state = unsafe.getObjectVolatile(delegate, offset)
        val marker = ReuseMarkers.CLAIMED
        // An empty slot is marked as claimed with no task attached, so the code after the loop
        // creates a fresh task.
        if (state == null) {
            unsafe.putObjectVolatile(delegate, offset, marker)
            break
        }
        if (state is CancellableTask) {
            do {
                // The CAS is retried only while the slot still holds the same task; if the value
                // has changed, the outer loop reads it again.
                if (unsafe.compareAndSwapObject(delegate, ReusableContinuation.REUSABLE_OFFSET, state, marker)) {
                    claimed = state
                    break@claim
                }
            } while (unsafe.getObjectVolatile(delegate, offset) === state)
            continue
        }
        // Only the claimed marker or a Throwable keeps the loop spinning; any other value is
        // reported and null is returned.
        if (state !== marker && state !is Throwable) {
            ValueErrors.raise(state, "Inconsistent state ")
            return null
        }
        // Already claimed elsewhere: spin until it is released.
    }
    if (claimed != null) {
        val stateOffset = CancellableTask.STATE_OFFSET
        val taskState = unsafe.getObjectVolatile(claimed, stateOffset)
        var reused: CancellableTask? = null
        // A task that completed with a token is detached and replaced; otherwise its decision and
        // state are reset so it can run again.
        if (taskState is CompletedState && taskState.token != null) {
            claimed.detach()
        } else {
            unsafe.putIntVolatile(claimed, CancellableTask.DECISION_OFFSET, 536870911)
            unsafe.putObjectVolatile(claimed, stateOffset, ActiveMarker.INSTANCE)
            reused = claimed
        }
        if (reused != null) {
            return reused
        }
    }
    return CancellableTask(2, delegate)
}

public fun DragEventHolder.getDragPosition(): Long {
    val dragEvent = nativeDragEvent as DragEvent
    val x = dragEvent.x
    val y = dragEvent.y
    // Masking y keeps sign extension from overwriting x. If nativeDragEvent isn't a DragEvent, the
    // cast throws.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
