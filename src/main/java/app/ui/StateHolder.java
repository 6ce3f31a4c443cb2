package app.ui;

import androidx.compose.runtime.MutableState;

/**
 * A state the app's screens hold and write (the runtime's MutableState under the sources' name),
 * for states the app itself makes; StateHolders.of gives one over a runtime state.
 */
public interface StateHolder extends MutableState, ReadableState {
}
