/*
 * Returns Compose's Box measure policy for an alignment and for whether children take the box's
 * minimum constraints, through one static method.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Box's measure policy (foundation.layout.BoxKt) under the sources' name. */
public final class BoxMeasures {
    private BoxMeasures() {
    }

    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
