package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/** A menu item's action that closes its menu (kind 1, the apply form's second introduction-media menu), the menu's flag being all it captures. */
public final class StateAction implements JobCompletionListener {
    public final MutableState state;
    public final byte kind;

    public StateAction(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object run() {
        if (kind != 1) {
            throw new IllegalStateException("StateAction kind " + kind + " has no body");
        }
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
