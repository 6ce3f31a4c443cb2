package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Static members that R8 merged into one class: d keeps the reader's "cultural resonance" icon (Outlined.Whatshot) once built. */
public final class TextRangeUtils {
    private TextRangeUtils() {
    }

    public static ImageVector d;

    /** A text range packed as TextRange packs it: the start in the high 32 bits, the end in the low 32. */
    public static long rangeOf(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
