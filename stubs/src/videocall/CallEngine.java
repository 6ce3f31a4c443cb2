package videocall;

/**
 * Stand-in for the video-call engine of the meeting screen (a device-and-network service that
 * can't run here): it keeps what the screen asked for (the channel joined with its token, the
 * microphone and camera switched off or on) and tells the listener, but sends no media.
 */
public final class CallEngine {
    /** What the engine reports back to the screen. */
    public interface Listener {
        void onJoined(String channel, int uid);

        void onLeft(String channel);
    }

    private static CallEngine current;
    private final Listener listener;
    private String channel;
    private boolean audioMuted;
    private boolean videoMuted;

    private CallEngine(Listener listener) {
        this.listener = listener;
    }

    /** The process's one engine, made for the listener. */
    public static synchronized CallEngine create(Listener listener) {
        current = new CallEngine(listener);
        return current;
    }

    public static synchronized CallEngine current() {
        return current;
    }

    public void join(String token, String channel, int uid) {
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("a call token is needed to join " + channel);
        }
        this.channel = channel;
        listener.onJoined(channel, uid);
    }

    public void leave() {
        String left = channel;
        channel = null;
        if (left != null) {
            listener.onLeft(left);
        }
    }

    public void muteAudio(boolean muted) {
        audioMuted = muted;
    }

    public void muteVideo(boolean muted) {
        videoMuted = muted;
    }

    public String channel() {
        return channel;
    }

    public boolean audioMuted() {
        return audioMuted;
    }

    public boolean videoMuted() {
        return videoMuted;
    }
}
