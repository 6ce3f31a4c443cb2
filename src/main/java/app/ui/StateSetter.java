package app.ui;

/**
 * The app's one-argument lambdas that store their argument in a state, merged by R8 into one class;
 * kind 13 keeps where a box was placed (its layout coordinates, QuizContentLambda kind 3), which
 * its overlay is shown against.
 */
public final class StateSetter implements ClickAction {
    public final MutableFlag state;
    public final byte kind;

    public StateSetter(MutableFlag state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind != 13) {
            throw new IllegalStateException("StateSetter kind " + kind);
        }
        state.setValue(value);
        return kotlin.Unit.INSTANCE;
    }
}
