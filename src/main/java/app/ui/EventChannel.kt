package app.ui

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

/**
 * The read-only view of a state flow (kotlinx's asStateFlow) as the compiled Java callers make it:
 * `new EventChannel(state)`; it sees every value the state takes.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class EventChannel<T>(private val source: StateFlow<T>) : StateFlow<T> by source {
    /** The state it views (the sources read it as `state`). */
    @JvmField val state: StateFlow<T> = source
}
