package app.ui

import app.ui.bh3
import kotlinx.coroutines.CoroutineScope

// Runs the state's suspending operation; the scope receiver is not used.
internal fun runSuspending(state: bh3): suspend CoroutineScope.() -> Unit = {
    state.d()
}
