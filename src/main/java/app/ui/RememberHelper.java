/*
 * Three static methods, a, columnMeasurePolicy and measurePolicy, each pass their four arguments
 * unchanged to ColumnKt.columnMeasurePolicy and return its MeasurePolicy, so any of them can stand
 * in for another.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Compose's Column measure policy (foundation.layout.ColumnKt.columnMeasurePolicy) under the names the sources call it by. */
public final class RememberHelper {
    /**
     * Private, so no instance can be made from outside; the class is reached only through its
     * static methods.
     */
    private RememberHelper() {
    }

    /**
     * changed is Compose's change bitmask for the parameters and is handed on exactly as received.
     */
    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
