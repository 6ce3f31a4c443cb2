package app.ui;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.Shape;

/** The circle shape (RoundedCornerShapeKt) under the minified name the consultation list reads it by. */
public final class xt3 {
    private xt3() {
    }

    public static final Shape a = RoundedCornerShapeKt.getCircleShape();
}
