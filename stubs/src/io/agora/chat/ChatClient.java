package io.agora.chat;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Agora Chat SDK's client (io.agora.chat, not served): one client per process,
 * with one signed-in user at a time. Conversations and messages live in memory, process-wide (see
 * ChatManager). There is no chat server to ask, so any non-empty user id signs in.
 */
public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager(this);
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private ChatOptions options;
    private Context context;
    private boolean debugMode;
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ChatOptions options) {
        this.context = context;
        this.options = options;
    }

    public boolean isSdkInited() {
        return options != null;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public ChatOptions getOptions() {
        return options;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Signs the user in (the password or token is not checked: there is no chat server). */
    public void login(String userId, String password, CallBack callback) {
        if (userId == null || userId.isEmpty()) {
            callback.onError(101, "Invalid user id");
            return;
        }
        if (currentUser != null && !currentUser.equals(userId)) {
            callback.onError(200, "Another user is already logged in");
            return;
        }
        currentUser = userId;
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public void loginWithToken(String userId, String token, CallBack callback) {
        login(userId, token, callback);
    }

    public void logout(boolean unbindDeviceToken, CallBack callback) {
        logout(unbindDeviceToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public int logout(boolean unbindDeviceToken) {
        currentUser = null;
        for (ConnectionListener listener : connectionListeners) {
            listener.onDisconnected(0);
        }
        return 0;
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
