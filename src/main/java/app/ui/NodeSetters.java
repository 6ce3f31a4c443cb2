package app.ui;

/** ComposeUiNode's companion members (see ComposeNodes), under the name some sources use. */
public final class NodeSetters extends ComposeNodes {
    private NodeSetters() {
    }
}
