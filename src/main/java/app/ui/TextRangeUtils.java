package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Static members that R8 merged into one class: d keeps the reader's "cultural resonance" icon (Outlined.Whatshot) once built. */
public final class TextRangeUtils {
    private TextRangeUtils() {
    }

    public static ImageVector d;
}
