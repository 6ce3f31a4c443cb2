package io.agora.chat;

/** Stand-in for the Agora Chat SDK (not served): told when the client connects or disconnects. */
public interface ConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
