package app.ui;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode, whose companion object the compiled layouts read before they take its node constructor. */
public final class UiNode {
    private UiNode() {
    }

    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;
}
