package app.ui

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A MutableStateFlow with StateFlowImpl's updateState(expected, new) under its compiled name, for
 * the Java callers that set view-model state through it (expected null: set the value).
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateStore<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun updateState(expected: Any?, value: T): Boolean {
        if (expected != null && expected != this.value) return false
        this.value = value
        return true
    }
}
