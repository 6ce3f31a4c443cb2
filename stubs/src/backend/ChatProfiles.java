package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The public profiles of chat partners: POST /users/profiles {ids: [..]} answers the known users
 * among the ids as [{id, username, profilePicture}].
 */
final class ChatProfiles {
    ChatProfiles(BackendServer server) {
        server.route("POST", "/users/profiles", call -> {
            if (call.user() == null) {
                call.error(401, "Not authenticated");
                return;
            }
            JsonArray out = new JsonArray();
            JsonElement ids = call.json().get("ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    Accounts.User user = server.accounts.users.get(id.getAsInt());
                    if (user != null) {
                        JsonObject profile = new JsonObject();
                        profile.addProperty("id", user.id);
                        profile.addProperty("username", user.username);
                        profile.addProperty("profilePicture", user.profilePicture);
                        out.add(profile);
                    }
                }
            }
            call.respond(200, out);
        });
    }
}
