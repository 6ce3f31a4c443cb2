package io.agora.chat;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Agora Chat SDK's client (io.agora.chat is not served): one per process; it
 * signs a user in against {@link ChatServer} and keeps that user's conversations in memory.
 */
public class ChatClient {
    private static final ChatClient instance = new ChatClient();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private ChatOptions options;
    private ChatManager chatManager;
    private String currentUser;
    private boolean debugMode;

    public static ChatClient getInstance() {
        return instance;
    }

    public void init(Context context, ChatOptions options) {
        this.options = options;
        if (chatManager == null) {
            chatManager = new ChatManager(this);
        }
    }

    public boolean isSdkInited() {
        return options != null;
    }

    public ChatOptions getOptions() {
        return options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Signs in; the callback hears onSuccess, or onError with the SDK's code (1 not initialised). */
    public void login(String username, String password, CallBack callback) {
        int code = options == null ? 1 : ChatServer.check(username, password);
        if (code != 0) {
            callback.onError(code, code == 1 ? "SDK not initialized" : code == 204 ? "User not found" : "Invalid password");
            return;
        }
        if (currentUser != null) {
            logout(false);
        }
        currentUser = username;
        ChatServer.connect(this);
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        if (currentUser != null) {
            ChatServer.disconnect(this);
            currentUser = null;
            chatManager.clear();
            for (ConnectionListener listener : connectionListeners) {
                listener.onDisconnected(0);
            }
        }
        return 0;
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
