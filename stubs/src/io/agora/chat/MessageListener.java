package io.agora.chat;

import java.util.List;

/** Stand-in for the Agora Chat SDK's message listener (io.agora.chat is not served). */
public interface MessageListener {
    void onMessageReceived(List<ChatMessage> messages);
}
