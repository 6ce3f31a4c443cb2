package app.ui;

import androidx.compose.ui.graphics.vector.VectorKt;

/** The default path fill type (VectorKt) under the name some sources read it by. */
public final class PathDefaults {
    private PathDefaults() {
    }

    public static final int DEFAULT_FILL_TYPE = VectorKt.getDefaultFillType();
}
