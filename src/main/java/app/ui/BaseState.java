package app.ui;

/**
 * Base of the app's generic load/result states (EmptyState, LoadingState, SuccessState,
 * ErrorState), which screens switch on with instanceof.
 */
public abstract class BaseState implements ListState, UiState2 {
}
