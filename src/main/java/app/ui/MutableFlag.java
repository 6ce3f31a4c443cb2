package app.ui;

/**
 * A state the app's screens hold and write, under another of the sources' names for it (the
 * runtime's MutableState, like StateHolder); StateHolders.of and ResultUtils.stateOf give one over
 * a runtime state.
 */
public interface MutableFlag extends StateHolder {
}
