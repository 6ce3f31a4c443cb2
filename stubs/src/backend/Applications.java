package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Mentor applications: POST /mentors/apply takes a multipart request (the fields as JSON in the
 * part "data", the picture in "profilePicture", and one clip in "introductionVideo" or
 * "introductionAudio") and stores what was sent, pending review. The applicant is the user whose
 * email confirmation token (issued at sign-up, see SignIn) is given as emailVerificationToken; a
 * second pending application of the same user is a conflict.
 */
public final class Applications {
    public static final class Application {
        public final int id;
        public final int userId;
        public final JsonObject fields;
        public final Multipart.Part picture;
        public final Multipart.Part clip;
        public String status = "pending";

        Application(int id, int userId, JsonObject fields, Multipart.Part picture, Multipart.Part clip) {
            this.id = id;
            this.userId = userId;
            this.fields = fields;
            this.picture = picture;
            this.clip = clip;
        }
    }

    private static final String[] REQUIRED = {"firstName", "lastName", "bio"};
    private final AtomicInteger ids = new AtomicInteger();
    public final Map<Integer, Application> byId = new ConcurrentHashMap<>();

    Applications(BackendServer server) {
        server.route("POST", "/mentors/apply", this::apply);
    }

    private void apply(BackendServer.Call call) throws IOException {
        Multipart body = Multipart.parse(call);
        Multipart.Part data = body.parts.get("data");
        if (data == null) {
            failure(call, 400, "The application data is missing.");
            return;
        }
        JsonObject json = BackendServer.GSON.fromJson(data.text(), JsonObject.class);
        JsonObject fields = json != null && json.has("data") ? json.getAsJsonObject("data") : null;
        if (fields == null) {
            failure(call, 400, "The application data is missing.");
            return;
        }
        String token = fields.has("emailVerificationToken") ? fields.get("emailVerificationToken").getAsString() : "";
        Accounts.User user = call.server.accounts.users.values().stream()
                .filter(u -> token.equals(u.confirmationToken)).findFirst().orElse(null);
        if (user == null) {
            failure(call, 401, "The email verification token is not valid.");
            return;
        }
        for (String name : REQUIRED) {
            if (!fields.has(name) || fields.get(name).getAsString().isBlank()) {
                failure(call, 400, name + " is required.");
                return;
            }
        }
        Multipart.Part picture = body.parts.get("profilePicture");
        Multipart.Part video = body.parts.get("introductionVideo");
        Multipart.Part audio = body.parts.get("introductionAudio");
        if (picture == null || picture.bytes().length == 0) {
            failure(call, 400, "A profile picture is required.");
            return;
        }
        if ((video == null) == (audio == null)) {
            failure(call, 400, "Send exactly one introduction, video or audio.");
            return;
        }
        synchronized (this) {
            for (Application a : byId.values()) {
                if (a.userId == user.id && a.status.equals("pending")) {
                    failure(call, 409, "An application of this user is already pending review.");
                    return;
                }
            }
            Application application = new Application(ids.incrementAndGet(), user.id, fields, picture, video != null ? video : audio);
            byId.put(application.id, application);
            JsonObject attributes = fields.deepCopy();
            attributes.remove("emailVerificationToken");
            attributes.addProperty("status", application.status);
            JsonObject item = new JsonObject();
            item.addProperty("id", application.id);
            item.add("attributes", attributes);
            JsonObject out = new JsonObject();
            out.add("data", item);
            call.respond(200, out);
        }
    }

    /** A Strapi-style error: {"error": {"status": code, "message": text}}. */
    private static void failure(BackendServer.Call call, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("status", code);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        call.respond(code, out);
    }
}
