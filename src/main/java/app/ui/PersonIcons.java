package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The person icon, built on first use by the screen that draws it. */
public final class PersonIcons {
    public static ImageVector personOutline;

    private PersonIcons() {
    }
}
