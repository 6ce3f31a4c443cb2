package app.ui;

import androidx.compose.ui.Alignment;

/** Compose's alignments under the name the compiled layouts read them by: bodyStyle centres a row's children vertically. */
public final class TypographyTokens {
    private TypographyTokens() {
    }

    public static final Alignment.Vertical bodyStyle = Alignment.Companion.getCenterVertically();
}
