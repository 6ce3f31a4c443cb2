/*
 * A suspend function whose kind picks a call on owner.W with timeoutMs; kinds 0 to 2 return Unit,
 * and any other kind returns the call's result.
 */
package app.ui

import app.ui.kx3
import app.ui.ox3
import app.ui.p13
import app.ui.rx3
import androidx.compose.foundation.MutatePriority

class PlayerTimeoutJob(
    private val owner: rx3,
    private val timeoutMs: Long,
    private val kind: Byte,
) : suspend (Any?) -> Any? {

    // The last kind takes its value from the invocation argument.
    constructor(owner: rx3) : this(owner, 0L, 3)

    override suspend fun invoke(arg: Any?): Any? {
        // Any kind outside 0 to 2 casts arg to p13, so an argument of another type throws.
        when (kind.toInt()) {
            0 -> owner.W.f(MutatePriority.UserInput, ox3(timeoutMs, null))
            1 -> owner.W.b(timeoutMs, false)
            2 -> owner.W.b(timeoutMs, true)
            else -> return kx3.b(owner.W, (arg as p13).a_4)
        }
        return Unit
    }
}
