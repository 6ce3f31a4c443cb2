package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Static members that R8 merged into one class: u is the material "stop" icon. */
public final class SetOperationsKt {
    private SetOperationsKt() {
    }

    public static ImageVector u() {
        return ReaderJoins.getStopIcon();
    }
}
