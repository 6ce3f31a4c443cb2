package app.ui;

/** ComposeUiNode's companion members (see ComposeNodes), under the name some sources use. */
public final class NodeOps extends ComposeNodes {
    private NodeOps() {
    }
}
