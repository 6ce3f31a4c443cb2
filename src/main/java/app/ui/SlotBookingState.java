/*
 * Six states a booking slot can be in, from INITIAL to PAST_START_TIME.
 */
package app.ui;

public enum SlotBookingState {
    INITIAL,
    SELECTED,
    BOOKED,
    SET_BUT_NOT_BOOKED,
    CANCELLED,
    PAST_START_TIME
}
