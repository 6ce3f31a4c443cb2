package app.ui;

import androidx.compose.ui.Alignment;

/** Compose's Alignment presets (Alignment.Companion) under the minified name the sources read them by: b top-start, w start. */
public final class x51 {
    private x51() {
    }

    public static final Alignment b = Alignment.Companion.getTopStart();
    public static final Alignment.Horizontal w = Alignment.Companion.getStart();
}
