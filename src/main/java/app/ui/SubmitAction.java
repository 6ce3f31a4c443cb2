package app.ui;

import kotlin.Unit;

/**
 * The edit_profile forms' submit actions (R8 merged them into one class): kind 17 changes the
 * username to the new name's field.
 */
public final class SubmitAction implements ButtonContent {
    public final InputState viewModel;
    public final MutableFlag field;
    public final byte kind;

    public SubmitAction(InputState viewModel, MutableFlag field, byte kind) {
        this.viewModel = viewModel;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        if (kind != 17) {
            throw new IllegalStateException("SubmitAction has no kind " + kind);
        }
        UsernameChangeKt.changeUsername(viewModel, (String) field.getValue());
        return Unit.INSTANCE;
    }
}
