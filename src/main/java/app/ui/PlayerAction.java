package app.ui;

/**
 * The mini player's actions over its view model and its expanded state, which R8 merged into one
 * class; the kind picks the body: 1 opens the player (QuizContentLambda kind 0's expand button).
 */
public final class PlayerAction implements ButtonContent {
    public final PlayerViewModel viewModel;
    public final MutableFlag expanded;
    public final byte kind;

    public PlayerAction(PlayerViewModel viewModel, MutableFlag expanded, byte kind) {
        this.viewModel = viewModel;
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public Object run() {
        if (kind != 1) {
            throw new IllegalStateException("PlayerAction kind " + kind);
        }
        expanded.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
