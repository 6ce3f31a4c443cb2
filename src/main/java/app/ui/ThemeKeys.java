package app.ui;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode's companion object, which the compiled layouts read before they take its node constructor (ThemeKeyHolder). */
public final class ThemeKeys {
    private ThemeKeys() {
    }

    public static final ComposeUiNode.Companion l = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion instance = ComposeUiNode.Companion;

    public static final ComposeUiNode.Companion keys = ComposeUiNode.Companion;

    /** Column's default vertical arrangement (Arrangement.Top), under this name too. */
    public static final androidx.compose.foundation.layout.Arrangement.Vertical DEFAULT = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
}
