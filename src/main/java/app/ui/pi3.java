package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3's CircularProgressIndicator (see Spinner) under the minified name the consultation list calls it by. */
public final class pi3 {
    private pi3() {
    }

    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer, int changed,
            int defaults) {
        Spinner.draw(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults);
    }
}
