/*
 * A queued task that writes a window index and position through the player connection's writer
 * once. An IOException is reported through the connection's fail method, and run returns -1 in
 * both outcomes.
 */
package app.ui;

import java.io.IOException;

public final class PlayerRetryTask extends QueuedTask {
    public final PlayerConnection player;
    public final int windowIndex;
    public final long positionMs;

    public PlayerRetryTask(String name, PlayerConnection player, int windowIndex, long positionMs) {
        super(name, true);
        this.player = player;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    @Override
    public final long run() {
        PlayerConnection connection = this.player;
        try {
            connection.writer.writeUpdate(this.windowIndex, this.positionMs);
            return -1L;
        } catch (IOException e) {
            connection.fail(2, 2, e);
            return -1L;
        }
    }
}
