package app.ui

import androidx.compose.runtime.MutableState

/**
 * A StateHolder (and MutableFlag, its other name) over a runtime state: reads and writes go to it,
 * so the runtime tracks them.
 */
class StateHolders private constructor(private val state: MutableState<Any?>) : MutableFlag, MutableState<Any?> by state {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun of(state: MutableState<*>): MutableFlag = StateHolders(state as MutableState<Any?>)
    }
}
