package app.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.graphics.vector.VectorKt;

/**
 * The colours of the theme's colour scheme that the account's and apply form's button contents
 * (ContentLambda2) draw with, as packed bits: a filled box and its dimmed form, label text, the
 * spinner on a button.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static long fillColor(ColorScheme scheme) {
        return ReaderJoins.primaryContainer(scheme);
    }

    public static long dimColor(ColorScheme scheme) {
        return ReaderJoins.surfaceVariant(scheme);
    }

    public static long textColor(ColorScheme scheme) {
        return ReaderJoins.onSurface(scheme);
    }

    public static long indicatorColor(ColorScheme scheme) {
        return ReaderJoins.onPrimary(scheme);
    }

    /** The default path fill type, as the browse tab's info icon reads it before it builds its path. */
    public static final int primary = VectorKt.getDefaultFillType();
}
