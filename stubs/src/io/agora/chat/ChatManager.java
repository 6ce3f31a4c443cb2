package io.agora.chat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Agora Chat SDK's message manager (io.agora.chat is not served): the signed-in
 * user's conversations, in memory; messages sent go to {@link ChatServer}, messages received are
 * kept and handed to the message listeners.
 */
public class ChatManager {
    private final ChatClient client;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void sendMessage(ChatMessage message) {
        if (!client.isLoggedIn()) {
            message.setStatus(ChatMessage.Status.FAIL);
            return;
        }
        message.setFrom(client.getCurrentUser());
        message.setStatus(ChatMessage.Status.SUCCESS);
        conversation(message.getTo()).add(message);
        ChatServer.deliver(message);
    }

    void receive(ChatMessage message) {
        message.setStatus(ChatMessage.Status.SUCCESS);
        conversation(message.getFrom()).add(message);
        for (MessageListener listener : listeners) {
            listener.onMessageReceived(List.of(message));
        }
    }

    public synchronized Conversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized Map<String, Conversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized Conversation conversation(String id) {
        return conversations.computeIfAbsent(id, key -> new Conversation(key, Conversation.ConversationType.Chat));
    }

    synchronized void clear() {
        conversations.clear();
    }
}
