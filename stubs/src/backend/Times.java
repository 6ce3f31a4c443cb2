package backend;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/** Date-times as the backend reads and writes them: ISO text, with the server zone's offset. */
final class Times {
    private Times() {
    }

    /** Accepts ISO text with an offset (turned into server-local time) or without one. */
    static LocalDateTime parse(String text) {
        if (text == null) {
            throw new IllegalArgumentException("missing date-time");
        }
        try {
            return OffsetDateTime.parse(text).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(text);
        }
    }

    static String format(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }
}
