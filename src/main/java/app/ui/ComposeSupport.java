package app.ui;

/** Compose's Updater as R8 outlined it (see ComposeUpdaters), under the name some sources use. */
public final class ComposeSupport extends ComposeUpdaters {
    private ComposeSupport() {
    }
}
