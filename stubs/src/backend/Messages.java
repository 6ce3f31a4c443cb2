package backend;

import com.google.gson.JsonObject;

import io.agora.chat.ChatManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat messages and blocks. POST /messages/send {message, to, from} keeps the message and hands it
 * to the chat (the Agora Chat stand-in of this process, as an app server does through the chat
 * service's REST API), unless the recipient has blocked the sender. POST /users/block {userId}
 * blocks a user for the signed-in user.
 */
public final class Messages {
    public record Message(int from, int to, String text, long time) {
    }

    public final List<Message> sent = new CopyOnWriteArrayList<>();
    /** Per user id: the ids of the users they blocked. */
    public final Map<Integer, Set<Integer>> blocked = new ConcurrentHashMap<>();

    Messages(BackendServer server) {
        server.route("POST", "/messages/send", this::send);
        server.route("POST", "/users/block", this::block);
    }

    static Integer id(JsonObject body, String name) {
        try {
            return body.has(name) && !body.get(name).isJsonNull() ? Integer.valueOf(body.get(name).getAsString()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void send(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return;
        }
        JsonObject body = call.json();
        Integer to = id(body, "to");
        String text = body.has("message") ? body.get("message").getAsString() : "";
        if (to == null || call.server.accounts.users.get(to) == null) {
            call.error(404, "No such recipient");
        } else if (text.isBlank()) {
            call.error(400, "message is required");
        } else if (blocked.getOrDefault(to, Set.of()).contains(user.id)) {
            call.error(403, "You can't send messages to this user");
        } else {
            Message message = new Message(user.id, to, text, System.currentTimeMillis());
            sent.add(message);
            ChatManager.deliver(String.valueOf(user.id), String.valueOf(to), text);
            JsonObject out = new JsonObject();
            out.addProperty("status", "sent");
            out.addProperty("time", message.time());
            call.respond(200, out);
        }
    }

    private void block(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        Integer other = user == null ? null : id(call.json(), "userId");
        if (user == null) {
            call.error(401, "Not authenticated");
        } else if (other == null || call.server.accounts.users.get(other) == null || other == user.id) {
            call.error(404, "No such user");
        } else {
            blocked.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet()).add(other);
            JsonObject out = new JsonObject();
            out.addProperty("blocked", other);
            call.respond(200, out);
        }
    }
}
