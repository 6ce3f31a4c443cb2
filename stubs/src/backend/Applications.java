package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Mentor applications: POST /mentors/apply takes a multipart request (the fields as JSON in the
 * part "data", the picture in "profilePicture", and one clip in "introductionVideo" or
 * "introductionAudio") and stores what was sent, pending review. The applicant is the user whose
 * email confirmation token (issued at sign-up, see SignIn) or the token of the form's email check is
 * given as emailVerificationToken; a second pending application of the same user is a conflict.
 * The form's email check: POST /mentors/email_code mails the signed-in user a code for the contact
 * address (no mail is sent: the code stays in emailCodes), POST /mentors/verify_email gives the
 * token for the right code within 15 minutes.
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
    private static final long CODE_LIFETIME_MS = 15 * 60 * 1000L;
    private final AtomicInteger ids = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();

    /** A code mailed for an applicant's contact address. */
    public static final class EmailCode {
        public final int userId;
        public final String email;
        public final String code;
        final long expiresAt;

        EmailCode(int userId, String email, String code, long expiresAt) {
            this.userId = userId;
            this.email = email;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** The last code mailed per contact address, and the user each check's token stands for. */
    public final Map<String, EmailCode> emailCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> verifiedTokens = new ConcurrentHashMap<>();
    public final Map<Integer, Application> byId = new ConcurrentHashMap<>();

    Applications(BackendServer server) {
        server.route("POST", "/mentors/apply", this::apply);
        server.route("POST", "/mentors/email_code", this::sendCode);
        server.route("POST", "/mentors/verify_email", this::verifyEmail);
    }

    private void sendCode(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return;
        }
        String email = SignIn.text(call.json(), "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            call.error(422, "A valid email address is required.");
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        emailCodes.put(email.toLowerCase(), new EmailCode(user.id, email, code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        call.respond(200, SignIn.message("A code was sent to " + email + "."));
    }

    private void verifyEmail(BackendServer.Call call) throws IOException {
        JsonObject json = call.json();
        EmailCode sent = emailCodes.get(SignIn.text(json, "email").toLowerCase());
        if (sent == null || !sent.code.equals(SignIn.text(json, "code")) || System.currentTimeMillis() > sent.expiresAt) {
            call.error(400, "Invalid verification code.");
            return;
        }
        emailCodes.remove(sent.email.toLowerCase());
        String token = call.server.accounts.issueToken(call.server.accounts.users.get(sent.userId));
        verifiedTokens.put(token, sent.userId);
        JsonObject body = new JsonObject();
        body.addProperty("email_verification_token", token);
        call.respond(200, body);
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
        Integer verifiedUser = verifiedTokens.get(token);
        Accounts.User user = verifiedUser != null ? call.server.accounts.users.get(verifiedUser)
                : call.server.accounts.users.values().stream()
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
        // Unlike a real Strapi error body, which also holds "data": null and, inside "error", a
        // "name" and a "details" object, this one carries only the status and message.
        JsonObject error = new JsonObject();
        error.addProperty("status", code);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        call.respond(code, out);
    }
}
