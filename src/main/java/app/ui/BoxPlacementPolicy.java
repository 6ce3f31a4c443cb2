package app.ui;

import androidx.compose.ui.Alignment;

/**
 * A box's measure policy (foundation's BoxMeasurePolicy, which is not public) as its placement
 * step reads it: the alignment of the children.
 */
public abstract class BoxPlacementPolicy {
    public final Alignment alignment;

    protected BoxPlacementPolicy(Alignment alignment) {
        this.alignment = alignment;
    }
}
