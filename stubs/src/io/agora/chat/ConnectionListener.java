package io.agora.chat;

/** Stand-in for the Agora Chat SDK's connection listener (io.agora.chat is not served). */
public interface ConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
