package app.ui;

import androidx.compose.ui.Alignment;

/** Compose's Alignment presets under the name some sources read them by. */
public final class Alignments {
    private Alignments() {
    }

    public static final Alignment CONTENT_ALIGNMENT = Alignment.Companion.getCenter();

    public static final Alignment.Horizontal COLUMN_ALIGN = Alignment.Companion.getStart();
    public static final Alignment.Vertical ROW_ALIGN = Alignment.Companion.getCenterVertically();
}
