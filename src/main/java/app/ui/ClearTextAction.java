package app.ui;

import kotlin.Unit;

/**
 * The app's text-change lambdas that take the new text and drop it, merged by R8 into one class:
 * kind 6 is edit_profile's read-only current-name field, whose text does not change.
 */
public final class ClearTextAction implements ClickAction {
    public final byte kind;

    public ClearTextAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        if (kind != 6) {
            throw new IllegalStateException("ClearTextAction has no kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
