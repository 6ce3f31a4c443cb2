/*
 * Supplies shared Compose corner shapes: a fixed fully rounded shape, a factory for equal-radius
 * corners, and the circle shape.
 */
package app.ui;

import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

public abstract class Corners {
    public static final RoundedCornerShape NONE_CORNERS;

    static {
        // The int overload of CornerSize is a percentage, so 50 makes each corner half the shorter
        // side, which gives a pill or a circle.
        CornerSize corner = CornerSizeKt.CornerSize(50);
        NONE_CORNERS = new RoundedCornerShape(corner, corner, corner, corner);
    }

    public static final RoundedCornerShape roundedCorners(float radius) {
        CornerSize corner = ReaderJoins.dpCornerSize(radius);
        return new RoundedCornerShape(corner, corner, corner, corner);
    }

    /** A circle (material's CircleShape). */
    public static final androidx.compose.ui.graphics.Shape circle = androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();
}
