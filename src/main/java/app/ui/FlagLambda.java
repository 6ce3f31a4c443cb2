package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * The open and close actions of a flag that shows something (a menu, a dialog): kind 5 sets it,
 * kinds 6 and 21 clear it.
 */
public final class FlagLambda implements ButtonContent {
    public final MutableState flag;
    public final byte kind;

    public FlagLambda(MutableState flag, byte kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        flag.setValue(kind == 5 ? Boolean.TRUE : Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
