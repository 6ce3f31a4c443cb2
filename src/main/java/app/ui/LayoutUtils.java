package app.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;

/**
 * Compose's padding modifiers (foundation.layout.PaddingKt) as the compiled callers call them: in
 * dp, with the default mask of the Kotlin call (a set bit leaves that side at 0).
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static Modifier padding(Modifier modifier, PaddingValues padding) {
        return PaddingKt.padding(modifier, padding);
    }

    public static Modifier paddingAll(Modifier modifier, float all) {
        return ComposeJoins.paddingAll(modifier, all);
    }

    /** Bits 1 horizontal, 2 vertical. */
    public static Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical, int defaults) {
        return ComposeJoins.paddingSymmetric(modifier, (defaults & 1) != 0 ? 0.0f : horizontal, (defaults & 2) != 0 ? 0.0f : vertical);
    }

    /** Bits 1 start, 2 top, 4 end, 8 bottom. */
    public static Modifier paddingEdges(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return ComposeJoins.padding(modifier, (defaults & 1) != 0 ? 0.0f : start, (defaults & 2) != 0 ? 0.0f : top,
                (defaults & 4) != 0 ? 0.0f : end, (defaults & 8) != 0 ? 0.0f : bottom);
    }

    /** PaddingValues(horizontal, vertical) with both left to their default of 0 (bits 1 and 2). */
    public static FixedPadding insetsOf(int defaults) {
        return new FixedPadding(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
