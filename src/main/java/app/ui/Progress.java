package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3's indeterminate CircularProgressIndicator under another of the sources' names (see Spinner). */
public final class Progress {
    private Progress() {
    }

    public static void indicator(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer,
            int changed, int defaults) {
        Spinner.draw(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults);
    }
}
