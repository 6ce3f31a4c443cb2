package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Icons built once on first use: material's Outlined.Info (ContentSlot's kind 12) and GraphicEq (SceneContent's). */
public final class IconCache {
    private IconCache() {
    }

    public static ImageVector cachedInfo;
    public static ImageVector graphicEq;
}
