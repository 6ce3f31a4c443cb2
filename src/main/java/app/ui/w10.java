package app.ui;

import androidx.compose.ui.Alignment;

/**
 * A box's measure policy (BoxMeasurePolicy, under its minified name) as its placement step reads
 * it: the alignment of the children (a_4).
 */
public abstract class w10 {
    public final Alignment a_4;

    protected w10(Alignment alignment) {
        this.a_4 = alignment;
    }
}
