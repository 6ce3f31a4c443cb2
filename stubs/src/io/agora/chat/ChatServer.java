package io.agora.chat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the Agora Chat SDK (io.agora.chat is not served): the chat service
 * itself, in memory. It holds the chat accounts and hands each message to the client signed in
 * as its recipient. The backend replacement registers its users here; another user's message
 * reaches this process through {@link #send}.
 */
public final class ChatServer {
    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    private static final List<ChatClient> online = new CopyOnWriteArrayList<>();

    private ChatServer() {
    }

    public static void register(String username, String password) {
        passwords.put(username, password);
    }

    /** 0 when the password fits, else the SDK's error code (204 no such user, 202 wrong password). */
    static int check(String username, String password) {
        String known = passwords.get(username);
        return known == null ? 204 : known.equals(password) ? 0 : 202;
    }

    static void connect(ChatClient client) {
        online.add(client);
    }

    static void disconnect(ChatClient client) {
        online.remove(client);
    }

    /**
     * A text message from {@code from} to {@code to}, as an app server sends it for a user:
     * delivered to the recipient if signed in, and synced to the sender's signed-in clients.
     */
    public static ChatMessage send(String from, String to, String text) {
        ChatMessage message = ChatMessage.createTextSendMessage(text, to);
        message.setFrom(from);
        deliver(message);
        for (ChatClient client : online) {
            if (from.equals(client.getCurrentUser())) {
                client.chatManager().receiveOwn(message);
            }
        }
        return message;
    }

    static void deliver(ChatMessage message) {
        for (ChatClient client : online) {
            if (message.getTo().equals(client.getCurrentUser())) {
                client.chatManager().receive(message);
            }
        }
    }
}
