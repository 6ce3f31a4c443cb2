package app.ui;

/** A user action on a screen, which the screen's view model handles (MeetingUiAction). */
public interface UiEvent {
}
