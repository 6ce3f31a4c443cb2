package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3's CircularProgressIndicator (see Spinner) under the name some sources call it by. */
public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    public static void circular(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer, int changed,
            int defaults) {
        Spinner.draw(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults);
    }
}
