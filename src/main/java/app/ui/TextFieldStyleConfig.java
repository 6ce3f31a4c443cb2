package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * A field's change listener: the new value goes into value and the other state is cleared (kinds 7
 * and 5: the current and the confirmed password, whose error a new entry clears; kind 1: branch 0's
 * chosen item).
 */
public final class TextFieldStyleConfig implements ValueListener {
    public final MutableState value;
    public final MutableState cleared;
    public final byte kind;

    public TextFieldStyleConfig(MutableState value, MutableState cleared, byte kind) {
        this.value = value;
        this.cleared = cleared;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object newValue) {
        value.setValue(newValue);
        cleared.setValue(null);
        return Unit.INSTANCE;
    }
}
