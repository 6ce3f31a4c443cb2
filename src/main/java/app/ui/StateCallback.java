package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/** The reader overlay menu's item (ContentLambda2 kind 7, kind 7 here): it closes the menu, whose flag is all it captures. */
public final class StateCallback implements JobCompletionListener {
    public final MutableState state;
    public final byte kind;

    public StateCallback(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object run() {
        if (kind != 7) {
            throw new IllegalStateException("StateCallback kind " + kind + " has no body");
        }
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
