package app.ui;

/**
 * The app's no-argument lambdas over one state that R8 merged into one class; the kind picks the
 * body: 13 turns a flag over (the mini player's expand toggle, QuizContentLambda kind 0), 22 clears
 * the state (the overlay's dismiss, QuizContentLambda kind 3), 17 sets and 18 clears the reader
 * hero's flag (ScreenContent kind 0: its narration button's open and dismiss).
 */
public final class StateLambda implements ButtonContent {
    public final MutableFlag state;
    public final byte kind;

    public StateLambda(MutableFlag state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object run() {
        switch (kind) {
            case 13:
                state.setValue(!Boolean.TRUE.equals(state.getValue()));
                return kotlin.Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 22:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("StateLambda kind " + kind);
        }
    }
}
