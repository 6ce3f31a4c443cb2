package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * The actions of the apply form's introduction-media menus (ContentLambda2 kinds 5 and 6): each
 * item closes its menu, whose flag is all it captures (kinds 26 and 27 the first menu's items, 28
 * the second menu's first).
 */
public final class Split implements JobCompletionListener {
    public final MutableState state;
    public final byte kind;

    public Split(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object run() {
        switch (kind) {
            case 26:
            case 27:
            case 28:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Split kind " + kind + " has no body");
        }
    }
}
