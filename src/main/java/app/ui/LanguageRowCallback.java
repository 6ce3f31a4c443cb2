package app.ui;

/**
 * The language list's row clicks (kind 0): the picked option goes to onPick, then the list is
 * closed through onDismiss.
 */
public final class LanguageRowCallback implements UiAction {
    private final UiAction onPick;
    private final ButtonContent onDismiss;
    private final byte kind;

    public LanguageRowCallback(UiAction onPick, ButtonContent onDismiss, byte kind) {
        this.onPick = onPick;
        this.onDismiss = onDismiss;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object option) {
        onPick.invoke(option);
        onDismiss.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
