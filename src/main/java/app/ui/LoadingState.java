package app.ui;

/** The state while a load or request is running. */
public final class LoadingState extends BaseState {
    public static final LoadingState INSTANCE = new LoadingState();
    public static final LoadingState instance = INSTANCE;

    private LoadingState() {
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
