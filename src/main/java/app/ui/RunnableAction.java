package app.ui;

/** Runnables of the voice screens; kind 17 is the recorder's reader thread. */
public final class RunnableAction implements Runnable {
    public final Object target;
    public final byte kind;

    public RunnableAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                ((RowVariables) target).readLoop();
                return;
            default:
                throw new IllegalStateException("Unknown runnable kind " + kind);
        }
    }
}
