package io.agora.chat;

import java.util.List;

/** Stand-in for the Agora Chat SDK (not served): told of the messages that reach the signed-in user. */
public interface MessageListener {
    void onMessageReceived(List<ChatMessage> messages);
}
