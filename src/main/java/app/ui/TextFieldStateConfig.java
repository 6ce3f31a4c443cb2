package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/** Kind 1: the new password's change listener; a new entry clears its own error and the confirmation's. */
public final class TextFieldStateConfig implements ValueListener {
    public final MutableState value;
    public final MutableState error;
    public final MutableState confirmationError;
    public final byte kind;

    public TextFieldStateConfig(MutableState value, MutableState error, MutableState confirmationError, byte kind) {
        this.value = value;
        this.error = error;
        this.confirmationError = confirmationError;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object newValue) {
        value.setValue(newValue);
        error.setValue(null);
        confirmationError.setValue(null);
        return Unit.INSTANCE;
    }
}
