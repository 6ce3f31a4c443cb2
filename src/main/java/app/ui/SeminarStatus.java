package app.ui;

import java.util.List;

/** A booked lesson's state as the server names it ("booked", ...); UNKNOWN for any other name. */
public enum SeminarStatus {
    BOOKED("booked"),
    IN_PROGRESS("in_progress"),
    COMPLETED("completed"),
    CANCELLED("cancelled"),
    UNKNOWN("unknown");

    public static final List<SeminarStatus> entries = List.of(values());
    public static final Companion Companion = new Companion();

    public final String value;

    SeminarStatus(String value) {
        this.value = value;
    }

    /** The status named value, ignoring case; UNKNOWN when none is. */
    public static SeminarStatus of(String value) {
        return Companion.of(value);
    }

    public static final class Companion {
        public SeminarStatus of(String value) {
            for (SeminarStatus status : entries) {
                if (status.value.equalsIgnoreCase(value)) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }
}
