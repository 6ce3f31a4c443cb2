package app.ui;

/**
 * The state of a loaded screen as the sources read it: LoadingState while it loads, SuccessState
 * with its data, ErrorState; the app's states (BaseState) are all UiState2s.
 */
public interface UiState2 {
}
