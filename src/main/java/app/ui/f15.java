package app.ui;

import androidx.compose.ui.graphics.vector.VectorKt;

/** The default path fill type (VectorKt) under the minified name the consultation list reads it by. */
public final class f15 {
    private f15() {
    }

    public static final int a_4 = VectorKt.getDefaultFillType();
}
