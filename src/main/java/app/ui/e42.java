package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** Compose's painterResource under the minified name the consultation list calls it by. */
public final class e42 {
    private e42() {
    }

    public static Painter P(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
