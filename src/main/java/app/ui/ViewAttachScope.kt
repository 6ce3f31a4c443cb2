/*
 * Ties coroutine work to a view's attachment, delegating CoroutineScope to the given scope and
 * keeping a pending value that the attach session shares.
 */
package app.ui

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class ViewAttachScope(
    val view: View,
    val attachment: AttachService,
    val scope: CoroutineScope,
) : CoroutineScope by scope {
    val pending = AtomicReference<Any?>(null)

    /**
     * It returns Nothing, so it never completes normally and ends only by throwing or
     * cancellation.
     */
    suspend fun attachAndWait(request: AttachRequest): Nothing {
        val listener = ViewAttachListener(request, this, 1.toByte())
        val cancel = ViewAttachCancel(this, null, 4.toByte())
        SessionScopes.runSession(ViewAttachSession(listener, pending, cancel, null, 8.toByte()))
    }
}
