package app.ui

import androidx.compose.runtime.MutableState

/** A StateHolder over a runtime state: reads and writes go to it, so the runtime tracks them. */
class StateHolders private constructor(private val state: MutableState<Any?>) : StateHolder, MutableState<Any?> by state {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun of(state: MutableState<*>): StateHolder = StateHolders(state as MutableState<Any?>)
    }
}
