package app.ui;

import androidx.compose.ui.Modifier;

/** Compose's padding modifiers (PaddingKt, whose Dp-taking forms Java cannot call) as the consultation list uses them. */
public final class PaddingModifiers {
    private PaddingModifiers() {
    }

    public static Modifier paddingAll(Modifier modifier, float all) {
        return ComposeJoins.paddingAll(modifier, all);
    }

    /** Sides in dp; the sides the mask marks (1 start, 2 top, 4 end, 8 bottom) are 0. */
    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return ComposeJoins.padding(modifier, (defaults & 1) != 0 ? 0 : start, (defaults & 2) != 0 ? 0 : top,
                (defaults & 4) != 0 ? 0 : end, (defaults & 8) != 0 ? 0 : bottom);
    }
}
