package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;

/** Compose's padding modifiers (PaddingKt) under the minified name the consultation list uses. */
public final class tt {
    private tt() {
    }

    public static Modifier P(Modifier modifier, float all) {
        return ComposeJoins.paddingAll(modifier, all);
    }

    /** Sides in dp; the sides the mask marks (1 start, 2 top, 4 end, 8 bottom) are 0. */
    public static Modifier T(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return ComposeJoins.padding(modifier, (defaults & 1) != 0 ? 0 : start, (defaults & 2) != 0 ? 0 : top,
                (defaults & 4) != 0 ? 0 : end, (defaults & 8) != 0 ? 0 : bottom);
    }

    public static Modifier O(Modifier modifier, PaddingValues values) {
        return ChatScreensJoins.paddingValues(modifier, values);
    }
}
