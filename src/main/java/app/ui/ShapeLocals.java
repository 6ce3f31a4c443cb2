package app.ui;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalShapes under the name some sources read it by. */
public final class ShapeLocals {
    private ShapeLocals() {
    }

    public static final ProvidableCompositionLocal<Shapes> SHAPES = ShapesKt.getLocalShapes();
}
