package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in endpoints of the backend replacement: log in (OAuth2 password form), sign up, the
 * e-mailed confirmation code, resending it (also to a changed address) and the password-reset
 * link. Mail is not sent: the code and the reset link a user was last "mailed" stay on the user.
 */
final class SignIn {
    static final long CODE_LIFETIME_MS = 15 * 60 * 1000;
    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();

    SignIn(BackendServer server) {
        this.accounts = server.accounts;
        server.route("POST", "/auth/token", this::login);
        server.route("POST", "/auth/register", this::register);
        server.route("POST", "/auth/verify_email", this::verify);
        server.route("POST", "/auth/resend_confirmation", this::resend);
        server.route("POST", "/auth/change_email_and_resend", this::changeEmailAndResend);
        server.route("POST", "/auth/forgot_password", this::forgotPassword);
    }

    private void login(BackendServer.Call call) throws IOException {
        Map<String, String> form = form(call);
        Accounts.User user = accounts.byName(form.getOrDefault("username", ""));
        if (user == null || !user.password.equals(form.get("password"))) {
            call.error(401, "Incorrect username or password");
            return;
        }
        if (!user.confirmed) {
            JsonObject detail = new JsonObject();
            detail.addProperty("email", user.email);
            detail.addProperty("confirmation_token", user.confirmationToken);
            JsonObject body = new JsonObject();
            body.add("detail", detail);
            call.respond(403, body);
            return;
        }
        call.respond(200, tokens(user));
    }

    private void register(BackendServer.Call call) throws IOException {
        JsonObject json = call.json();
        String username = text(json, "username");
        String email = text(json, "email");
        String password = text(json, "password");
        if (username.length() < 3 || password.length() < 8 || !email.contains("@")) {
            call.error(422, "username must be at least 3 characters and password at least 8");
            return;
        }
        if (accounts.byName(username) != null || accounts.byEmail(email) != null) {
            call.error(409, "Username or email already registered");
            return;
        }
        Accounts.User user = accounts.create(username, email, password);
        user.confirmationToken = accounts.issueToken(user);
        mailCode(user);
        JsonObject details = new JsonObject();
        details.addProperty("id", user.id);
        details.addProperty("username", user.username);
        details.addProperty("email", user.email);
        details.addProperty("confirmed", user.confirmed);
        JsonObject body = new JsonObject();
        body.addProperty("message", "Registration successful. Check your email for the code.");
        body.addProperty("registration_token", user.confirmationToken);
        body.add("user", details);
        call.respond(200, body);
    }

    private void verify(BackendServer.Call call) throws IOException {
        JsonObject json = call.json();
        Accounts.User user = accounts.byEmail(text(json, "email"));
        if (user == null || user.verificationCode == null || !user.verificationCode.equals(text(json, "code"))) {
            call.error(400, "Invalid verification code.");
            return;
        }
        if (System.currentTimeMillis() > user.codeExpiresAt) {
            call.error(400, "Verification code has expired.");
            return;
        }
        user.confirmed = true;
        user.verificationCode = null;
        call.respond(200, tokens(user));
    }

    private void resend(BackendServer.Call call) throws IOException {
        Accounts.User user = accounts.byEmail(text(call.json(), "email"));
        if (user == null) {
            call.error(404, "No account with this email.");
            return;
        }
        if (user.confirmed) {
            call.error(400, "Email already confirmed.");
            return;
        }
        mailCode(user);
        call.respond(200, message("Confirmation email sent."));
    }

    private void changeEmailAndResend(BackendServer.Call call) throws IOException {
        String token = call.header("X-Verification-Token");
        Accounts.User user = token == null ? null : accounts.byToken(token);
        if (user == null || !token.equals(user.confirmationToken)) {
            call.error(401, "Invalid verification token.");
            return;
        }
        String email = text(call.json(), "new_email");
        Accounts.User owner = accounts.byEmail(email);
        if (!email.contains("@") || (owner != null && owner != user)) {
            call.error(400, "This email cannot be used.");
            return;
        }
        user.email = email;
        mailCode(user);
        call.respond(200, message("Email changed; confirmation email sent."));
    }

    private void forgotPassword(BackendServer.Call call) throws IOException {
        Accounts.User user = accounts.byEmail(text(call.json(), "email"));
        // The answer is the same for unknown addresses, so it tells nobody who has an account.
        if (user != null) {
            user.resetLink = "/reset_password?token=" + accounts.issueToken(user);
        }
        call.respond(200, message("If the address has an account, a reset link was sent."));
    }

    private void mailCode(Accounts.User user) {
        user.verificationCode = String.format("%06d", random.nextInt(1_000_000));
        user.codeExpiresAt = System.currentTimeMillis() + CODE_LIFETIME_MS;
    }

    private JsonObject tokens(Accounts.User user) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accounts.issueToken(user));
        body.addProperty("refresh_token", accounts.issueToken(user));
        body.addProperty("token_type", "bearer");
        body.addProperty("user_id", user.id);
        body.addProperty("username", user.username);
        body.addProperty("chat_token", accounts.issueToken(user));
        return body;
    }

    static JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return body;
    }

    static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString().trim() : "";
    }

    private static Map<String, String> form(BackendServer.Call call) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : new String(call.body(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
