package app.ui;

/**
 * A dialog's button actions over its three states, which R8 merged into one class; kind 1 is the
 * confirm button (QuizContentLambda kind 9): the confirm action, then the dialog's states are
 * cleared (the dialog closes).
 */
public final class DialogAction implements ButtonContent {
    public final ButtonContent onConfirm;
    public final MutableFlag first;
    public final MutableFlag second;
    public final MutableFlag third;
    public final byte kind;

    public DialogAction(ButtonContent onConfirm, MutableFlag first, MutableFlag second, MutableFlag third, byte kind) {
        this.onConfirm = onConfirm;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object run() {
        if (kind != 1) {
            throw new IllegalStateException("DialogAction kind " + kind);
        }
        onConfirm.invoke();
        first.setValue(Boolean.FALSE);
        second.setValue(Boolean.FALSE);
        third.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
