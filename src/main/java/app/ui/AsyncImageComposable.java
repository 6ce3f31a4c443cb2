package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * Coil's AsyncImage (model, content description, modifier, placeholder, error; cropped to its
 * bounds) as the consultation list calls it.
 */
public final class AsyncImageComposable {
    private AsyncImageComposable() {
    }

    public static void show(Object model, String contentDescription, Modifier modifier, Painter placeholder, Painter error, Composer composer,
            int changed, int defaults) {
        ChatScreensJoins.AsyncImageJoin(model, contentDescription, modifier, placeholder, error, composer, 0);
    }
}
