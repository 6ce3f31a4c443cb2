package io.agora.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Agora Chat SDK (not served): the signed-in user's conversations and messages.
 * All users' conversations are kept in one process-wide store, so a message one user sends is in
 * the other user's conversation when that user signs in (and is handed at once to the message
 * listeners while the other user is the signed-in one).
 */
public class ChatManager {
    /** Per user: that user's conversations by the other user's id. */
    private static final Map<String, Map<String, Conversation>> STORE = new ConcurrentHashMap<>();

    private final ChatClient client;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    private static Map<String, Conversation> of(String user) {
        return STORE.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
    }

    /**
     * Delivers a one-to-one text from one user to another, as the chat server does for a message
     * that an app server sends on a user's behalf.
     */
    public static ChatMessage deliver(String from, String to, String text) {
        ChatMessage message = new ChatMessage(java.util.UUID.randomUUID().toString(), ChatMessage.Type.TXT,
                new TextMessageBody(text), from, to, System.currentTimeMillis());
        ChatClient.getInstance().chatManager().store(message);
        return message;
    }

    private void store(ChatMessage message) {
        of(message.getFrom()).computeIfAbsent(message.getTo(), id -> new Conversation(id, Conversation.ConversationType.Chat))
                .append(message);
        ChatMessage received = message.received();
        of(message.getTo()).computeIfAbsent(message.getFrom(), id -> new Conversation(id, Conversation.ConversationType.Chat))
                .append(received);
        if (message.getTo().equals(client.getCurrentUser())) {
            for (MessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(received));
            }
        }
    }

    /** Sends a message of the signed-in user; its status callback hears the outcome. */
    public void sendMessage(ChatMessage message) {
        CallBack callback = message.statusCallback();
        String user = client.getCurrentUser();
        if (user == null) {
            if (callback != null) {
                callback.onError(201, "User is not logged in");
            }
            return;
        }
        message.setFrom(user);
        message.setMsgTime(System.currentTimeMillis());
        store(message);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public Conversation getConversation(String id) {
        String user = client.getCurrentUser();
        return user == null ? null : of(user).get(id);
    }

    public Conversation getConversation(String id, Conversation.ConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null) {
            return null;
        }
        return createIfNotExists ? of(user).computeIfAbsent(id, i -> new Conversation(i, type)) : of(user).get(id);
    }

    /** The signed-in user's conversations by id (empty when nobody is signed in). */
    public Map<String, Conversation> getAllConversations() {
        String user = client.getCurrentUser();
        return user == null ? Collections.emptyMap() : new java.util.HashMap<>(of(user));
    }

    /** The signed-in user's conversations, the one with the latest message first. */
    public List<Conversation> getAllConversationsBySort() {
        List<Conversation> list = new ArrayList<>(getAllConversations().values());
        list.sort(Comparator.comparingLong((Conversation c) -> c.getLastMessage() == null ? 0 : c.getLastMessage().getMsgTime()).reversed());
        return list;
    }

    /** Deletes one conversation of the signed-in user (and its messages when asked). */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        String user = client.getCurrentUser();
        Conversation removed = user == null ? null : of(user).remove(id);
        if (removed != null && deleteMessages) {
            removed.clearAllMessages();
        }
        return removed != null;
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }
}
