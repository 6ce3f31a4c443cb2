package app.ui;

import androidx.compose.ui.Modifier;

/** Compose's padding modifiers under another of the names the sources give them (see LinearInterpolation). */
public final class Paddings {
    private Paddings() {
    }

    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return LinearInterpolation.padding(modifier, start, top, end, bottom, defaults);
    }

    public static Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical) {
        return LinearInterpolation.padding(modifier, horizontal, vertical);
    }
}
