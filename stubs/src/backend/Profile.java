package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profile endpoints of the backend replacement, for the signed-in user of the bearer token: read
 * the user, change the username, the password or the email, and upload a profile picture (kept in
 * memory and served back under /media/profile_pictures/{id}).
 */
final class Profile {
    private final Accounts accounts;
    private final Mentors mentors;
    private final Map<Integer, byte[]> pictures = new ConcurrentHashMap<>();

    Profile(BackendServer server) {
        this.accounts = server.accounts;
        this.mentors = server.mentors;
        server.route("GET", "/users/me", call -> withUser(call, user -> call.respond(200, json(user))));
        server.route("PUT", "/users/me/username", call -> withUser(call, user -> changeUsername(call, user)));
        server.route("POST", "/users/me/change_password", call -> withUser(call, user -> changePassword(call, user)));
        server.route("PUT", "/users/me/email", call -> withUser(call, user -> changeEmail(call, user)));
        server.route("POST", "/users/me/profile_picture", call -> withUser(call, user -> upload(call, user)));
        server.route("GET", "/media/profile_pictures/{id}", this::picture);
    }

    private interface UserHandler {
        void handle(Accounts.User user) throws IOException;
    }

    private static void withUser(BackendServer.Call call, UserHandler handler) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
        } else {
            handler.handle(user);
        }
    }

    private void changeUsername(BackendServer.Call call, Accounts.User user) throws IOException {
        String username = SignIn.text(call.json(), "username");
        if (username.length() < 3) {
            call.error(400, "username must be at least 3 characters");
        } else if (accounts.byName(username) != null && accounts.byName(username) != user) {
            call.error(400, "Username already taken");
        } else {
            user.username = username;
            call.respond(200, json(user));
        }
    }

    private void changePassword(BackendServer.Call call, Accounts.User user) throws IOException {
        JsonObject body = call.json();
        if (!user.password.equals(SignIn.text(body, "current_password"))) {
            call.error(400, "Current password is incorrect");
        } else if (SignIn.text(body, "new_password").length() < 8) {
            call.error(422, "Password must be at least 8 characters");
        } else {
            user.password = SignIn.text(body, "new_password");
            call.respond(200, SignIn.message("Password changed."));
        }
    }

    private void changeEmail(BackendServer.Call call, Accounts.User user) throws IOException {
        String email = SignIn.text(call.json(), "new_email");
        Accounts.User owner = accounts.byEmail(email);
        if (!email.contains("@") || (owner != null && owner != user)) {
            call.error(400, "This email cannot be used.");
        } else {
            user.email = email;
            call.respond(200, json(user));
        }
    }

    /** Takes the first file part of a multipart/form-data body as the picture. */
    private void upload(BackendServer.Call call, Accounts.User user) throws IOException {
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body = call.body();
        byte[] file = at < 0 ? null : firstPart(body, ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1));
        if (file == null || file.length == 0) {
            call.error(400, "No picture in the request.");
            return;
        }
        pictures.put(user.id, file);
        user.profilePicture = "/media/profile_pictures/" + user.id;
        call.respond(200, json(user));
    }

    private void picture(BackendServer.Call call) throws IOException {
        byte[] data = pictures.get(Integer.parseInt(call.path("id")));
        if (data == null) {
            call.error(404, "No picture.");
            return;
        }
        call.respond(200, "image/jpeg", data);
    }

    private static byte[] firstPart(byte[] body, byte[] boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(mark);
        while (start >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf(mark, start + mark.length());
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            if (text.substring(start, headersEnd).contains("filename=")) {
                return text.substring(headersEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next;
        }
        return null;
    }

    /** The user as the app reads it; isMentor: the user has a mentor's profile. */
    JsonObject json(Accounts.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("username", user.username);
        o.addProperty("email", user.email);
        o.addProperty("profilePicture", user.profilePicture);
        o.addProperty("confirmed", user.confirmed);
        o.addProperty("blocked", false);
        o.addProperty("provider", "local");
        o.addProperty("isMentor", mentors.mentors.values().stream().anyMatch(m -> m.user_id == user.id));
        return o;
    }
}
