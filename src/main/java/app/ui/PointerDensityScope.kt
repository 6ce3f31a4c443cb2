package app.ui

import app.ui.pe3
import app.ui.py0
import app.ui.q35
import app.ui.qe3
import app.ui.tt
import app.ui.xh4
import app.ui.y50
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handler bound to [node] that shares the node's density and suspends until an event of the awaited pass arrives.
 */
class PointerDensityScope<R>(
    val node: xh4,
    private val completion: CancellableContinuation<R>
) : py0 by node, Continuation<R> {

    var pointerAwaiter: CancellableContinuation<Any?>? = null

    var awaitPass: pe3 = pe3.Main

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Stores the continuation so the node can resume it with the next event of the given pass.
     */
    suspend fun awaitEvent(pass: pe3): Any? = suspendCancellableCoroutine { continuation ->
        awaitPass = pass
        pointerAwaiter = continuation
    }

    // Half of the amount by which the minimum touch target exceeds the node's bounds on each axis, packed as two floats.
    fun touchPadding(): Long {
        val minimumSize = node.w0(tt.d0(node).J.d())
        val bounds = node.G
        // Example: a minimum size of 48x48 and bounds of 40x60 give horizontal (48-40)/2 = 4 and
        // vertical max(0, 48-60)/2 = 0.
        val horizontal = max(0f, Float.fromBits((minimumSize shr 32).toInt()) - (bounds shr 32).toInt()) / 2f
        val vertical = max(0f, Float.fromBits((minimumSize and 0xffffffffL).toInt()) - (bounds and 0xffffffffL).toInt()) / 2f
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xffffffffL)
    }

    fun viewConfiguration(): q35 = tt.d0(node).J

    suspend fun <T> withTimeout(timeMillis: Long, block: suspend PointerDensityScope<R>.() -> T): T {
        // A non-positive timeout fails the current awaiter at once, and the timer job below is
        // still launched.
        if (timeMillis <= 0L) {
            pointerAwaiter?.resumeWith(Result.failure(qe3(timeMillis)))
        }
        val job = node.F0().launch {
            delay(timeMillis)
            pointerAwaiter?.resumeWith(Result.failure(qe3(timeMillis)))
        }
        try {
            return block()
        } finally {
            // Cancels the timer whether block returns or throws, so a late timeout cannot fail a
            // later await.
            job.cancel(y50.b)
        }
    }

    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend PointerDensityScope<R>.() -> T): T? {
        return try {
            withTimeout(timeMillis, block)
        } catch (e: qe3) {
            null
        }
    }

    // Unregisters this handler from the node before resuming the caller.
    override fun resumeWith(result: Result<R>) {
        // Removal happens under node.D so it cannot interleave with other access guarded by that
        // lock.
        synchronized(node.D) {
            node.C.j(this)
        }
        completion.resumeWith(result)
    }
}
