package app.ui

import kotlinx.coroutines.flow.MutableStateFlow

/** kotlinx.coroutines' MutableStateFlow(value) under the name the compiled Java callers use. */
object StateFlowFactory {
    /** A MutableStateFlow holding [value], typed as the caller's field declares it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> create(value: Any?): MutableStateFlow<T> = MutableStateFlow(value) as MutableStateFlow<T>
}
