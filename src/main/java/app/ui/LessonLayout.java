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
 * slot_registration's day grid (ScheduleDay): the chosen (highlighted), booked here (reserved),
 * free (open), past (closed) and booked (taken) half-hours; a free or chosen one goes to onItem
 * (choose it), another booked one to onClick.
 */
public final class LessonLayout {
    private LessonLayout() {
    }

    public static void show(Modifier modifier, LocalDate date, Set highlightedHours, Set takenHours, Set openHours, Set pendingHours,
            Set closedHours, Set reservedHours, UiAction onItem, UiAction onClick, float cellWidth, float spacing,
            LocalTime start, LocalTime end, Composer composer, int changed) {
        Map cells = new LinkedHashMap();
        cells.put("highlighted", highlightedHours);
        cells.put("reserved", reservedHours);
        cells.put("open", openHours);
        cells.put("pending", pendingHours);
        cells.put("taken", takenHours);
        cells.put("closed", closedHours);
        MentorScreensKt.ScheduleDay(modifier, date, cells, start, end, onItem, onClick, SetsKt.setOf(new String[]{"open", "highlighted"}), composer, 0, 0);
    }
}
