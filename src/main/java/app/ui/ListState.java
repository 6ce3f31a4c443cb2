package app.ui;

/**
 * The state of a list screen as the sources read it: LoadingState, LoadedState (items and a map
 * beside them), ErrorState or EmptyState (message_details' conversation).
 */
public interface ListState {
}
