package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * material3's indeterminate CircularProgressIndicator (modifier, color, stroke width in dp, track
 * colour, stroke cap; default mask bits 0 to 4), as the compiled callers call it.
 */
public final class Spinner {
    private Spinner() {
    }

    public static void draw(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer,
            int changed, int defaults) {
        ComposeJoins.CircularProgressJoin(
                (defaults & 1) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier,
                (defaults & 2) != 0 ? 0L : color,
                (defaults & 4) != 0 ? 4.0f : strokeWidth,
                (defaults & 8) != 0 ? 0L : trackColor,
                (defaults & 16) != 0 ? 0 : strokeCap,
                composer, 0);
    }
}
