package app.ui;

/** Compose's Updater as R8 outlined it (see ComposeUpdaters), under the name some sources use. */
public final class ComposeSupport extends ComposeUpdaters {
    private ComposeSupport() {
    }

    /** The chat's send icon (Filled.Send), built once by SceneContent's kind 15. */
    public static androidx.compose.ui.graphics.vector.ImageVector sendIcon;
}
