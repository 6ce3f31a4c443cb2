package backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The backend's users and their tokens, in memory. */
public final class Accounts {
    public static final class User {
        public final int id;
        public String username;
        public String email;
        public String password;
        public boolean confirmed;
        /** The token that lets an unconfirmed user have the code sent again (jwt_token_confirmation). */
        public String confirmationToken;
        /** The code last "mailed" for confirming the email, and when it stops being valid. */
        public String verificationCode;
        public long codeExpiresAt;
        /** The password-reset link last "mailed". */
        public String resetLink;
        public String profilePicture;

        User(int id, String username, String email, String password) {
            this.id = id;
            this.username = username;
            this.email = email;
            this.password = password;
        }
    }

    final BackendServer server;
    private final AtomicInteger ids = new AtomicInteger();
    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();

    Accounts(BackendServer server) {
        this.server = server;
    }

    public User create(String username, String email, String password) {
        User user = new User(ids.incrementAndGet(), username, email, password);
        users.put(user.id, user);
        return user;
    }

    public User byName(String username) {
        return users.values().stream().filter(u -> u.username.equals(username)).findFirst().orElse(null);
    }

    public User byEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    /** A new token that stands for the user until the server stops. */
    public String issueToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    public User byToken(String token) {
        return tokens.get(token);
    }
}
