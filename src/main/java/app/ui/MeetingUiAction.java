/*
 * Marker type for meeting screen actions; adds nothing to UiEvent.
 */
package app.ui;

public interface MeetingUiAction extends UiEvent {
}
