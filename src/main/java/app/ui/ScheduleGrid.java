package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * set_available's day grid (ScheduleDay): the chosen (pending), published (open), too soon
 * (closed) and booked (taken) half-hours; a free or chosen one goes to onItem, a published one to
 * onClick. The two floats are the cell width and spacing, which the grid leaves to its layout.
 */
public final class ScheduleGrid {
    private ScheduleGrid() {
    }

    public static void show(Modifier modifier, LocalDate date, Set pendingHours, Set openHours, Set closedHours, Set takenHours,
            UiAction onItem, UiAction onClick, float cellWidth, float spacing, LocalTime start, LocalTime end,
            Composer composer, int changed, int defaults) {
        Map cells = new LinkedHashMap();
        cells.put("open", openHours);
        cells.put("taken", takenHours);
        cells.put("pending", pendingHours);
        cells.put("closed", closedHours);
        MentorScreensKt.ScheduleDay(modifier, date, cells, start, end, onItem, onClick, SetsKt.setOf(new String[]{null, "pending"}), composer, 0, 0);
    }
}
