/*
 * Performs one of four small actions chosen by opcode, passing the stored int to an action that
 * works on the untyped payload.
 */
package app.ui;

public final class ActionTask implements ButtonContent {

    public final int value;
    public final byte opcode;
    public final Object payload;

    public ActionTask(int value, Object payload, byte opcode) {
        this.opcode = opcode;
        this.value = value;
        this.payload = payload;
    }

    /**
     * Fills the same three fields as the other constructor; only the argument order differs.
     */
    public ActionTask(Object payload, int value, byte opcode) {
        this.opcode = opcode;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final Object execute() {
        byte opcode = this.opcode;
        Unit unit = Unit.INSTANCE;
        int value = this.value;
        Object payload = this.payload;

        // The payload must match the opcode: a listener for 0, a content holder for 1, a
        // selectable state for 2 and a click action for any other value, or the cast throws
        // ClassCastException.
        switch (opcode) {
            case 0:
                ButtonContent listener = (ButtonContent) payload;
                return new DialogContent(value, 0.0f, listener);
            case 1:
                return ((TextLayoutHolder) ((ContentHolder) payload).content).layout.valueAt(value);
            case 2:
                ((SelectableState) payload).select(value);
                return unit;
            default:
                ((ClickAction) payload).onClick(value);
                return unit;
        }
    }
}
