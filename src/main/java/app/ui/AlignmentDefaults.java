package app.ui;

import androidx.compose.ui.Alignment;

/** Alignment's defaults that Box and Column take (TopStart, Start), under the sources' name. */
public final class AlignmentDefaults {
    private AlignmentDefaults() {
    }

    public static final Alignment BOX = Alignment.Companion.getTopStart();
    public static final Alignment.Horizontal HORIZONTAL = Alignment.Companion.getStart();
}
