package app.ui;

import kotlin.Unit;

/**
 * The text-change lambdas of the edit_profile forms' fields (R8 merged them into one class): the
 * field takes the new text and its error is cleared. Kind 6 is the new username's field.
 */
public final class PasswordFieldAction implements ClickAction {
    public final MutableFlag field;
    public final MutableFlag error;
    public final byte kind;

    public PasswordFieldAction(MutableFlag field, MutableFlag error, byte kind) {
        this.field = field;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        if (kind != 6) {
            throw new IllegalStateException("PasswordFieldAction has no kind " + kind);
        }
        field.setValue((String) text);
        error.setValue(null);
        return Unit.INSTANCE;
    }
}
