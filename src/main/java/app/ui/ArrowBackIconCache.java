package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * The back arrow (AutoMirrored.Filled.ArrowBack) once BookingScreenLambda's kind 5 has built it:
 * the icons library's cache, which is private to it, kept here for the compiled caller.
 */
public final class ArrowBackIconCache {
    private ArrowBackIconCache() {
    }

    public static ImageVector icon;
}
