package app.ui;

/** The state before anything was requested (a load or request not yet started). */
public final class InitialState extends BaseState {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
    }

    @Override
    public String toString() {
        return "Initial";
    }
}
