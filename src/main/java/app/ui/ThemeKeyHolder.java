package app.ui;

/** ComposeUiNode's companion members (see ComposeNodes), under the name some sources use. */
public final class ThemeKeyHolder extends ComposeNodes {
    private ThemeKeyHolder() {
    }
}
