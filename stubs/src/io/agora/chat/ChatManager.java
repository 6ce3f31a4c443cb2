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

    /** A message that the signed-in user sent elsewhere (through the app server), synced here. */
    void receiveOwn(ChatMessage message) {
        message.setStatus(ChatMessage.Status.SUCCESS);
        conversation(message.getTo()).add(message);
        for (MessageListener listener : listeners) {
            listener.onMessageReceived(List.of(message));
        }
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

    public synchronized Conversation getConversation(String id, Conversation.ConversationType type, boolean createIfNotExists) {
        return createIfNotExists ? conversation(id) : conversations.get(id);
    }

    /** The conversations, the one with the latest message first. */
    public synchronized List<Conversation> getAllConversationsBySort() {
        List<Conversation> list = new java.util.ArrayList<>(conversations.values());
        list.sort(java.util.Comparator.comparingLong((Conversation c) -> c.getLastMessage() == null ? 0 : c.getLastMessage().getMsgTime()).reversed());
        return list;
    }

    /** Deletes a conversation (and its messages when asked); false when there was none. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        Conversation removed = conversations.remove(id);
        if (removed != null && deleteMessages) {
            removed.clearAllMessages();
        }
        return removed != null;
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
