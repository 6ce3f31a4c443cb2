package app.ui;

/** Where the confirmation of a chosen voice stands. */
public enum ConfirmationPhase {
    IDLE, INITIATING_SELECTION
}
