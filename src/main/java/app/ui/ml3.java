package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** A material icon under the minified name the sources take it by: y the close cross. */
public final class ml3 {
    private ml3() {
    }

    public static ImageVector y() {
        return CloseKt.getClose(Icons.Filled.INSTANCE);
    }
}
