package app.ui;

/** ComposeUiNode's companion members (see ComposeNodes), under the name some sources use. */
public final class ThemeConfig extends ComposeNodes {
    private ThemeConfig() {
    }
}
