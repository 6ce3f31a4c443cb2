package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The cache of the Filled.Message icon that the empty conversation list builds once. */
public final class MessageIconCache {
    private MessageIconCache() {
    }

    public static ImageVector message;
}
