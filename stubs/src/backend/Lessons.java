package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Booked lessons: the participants' list, cancelling (which frees the slot), the start and end
 * signals, the learner's rating, and the call token a participant needs to join.
 */
public final class Lessons {
    /** status: "booked", "in_progress", "completed" or "cancelled". */
    public static final class Lesson {
        public int id;
        public String channel_name;
        public String subject = "";
        public String description = "";
        public String notes = "";
        public String status = "booked";
        transient Mentors.Mentor mentor;
        transient Accounts.User learner;
        transient int slotId;
        transient LocalDateTime start;
        transient LocalDateTime end;
        /** The order of its last start signal: the transcription socket takes the latest running lesson. */
        transient int started;
        public boolean has_rated;
        public int rating;
        public String feedback = "";
        public int rating_id;
    }

    private final BackendServer server;
    private final AtomicInteger ids = new AtomicInteger();
    private final AtomicInteger ratingIds = new AtomicInteger();
    private final AtomicInteger starts = new AtomicInteger();
    public final Map<Integer, Lesson> lessons = new ConcurrentHashMap<>();
    /** Call tokens given out, with the user each stands for. */
    public final Map<String, Accounts.User> callTokens = new ConcurrentHashMap<>();

    Lessons(BackendServer server) {
        this.server = server;
        server.route("GET", "/lessons/my_lessons", this::mine);
        server.route("GET", "/lessons/{id}", this::one);
        server.route("POST", "/lessons/mentor/cancel_lesson", this::cancel);
        server.route("POST", "/lessons/{id}/start", call -> signal(call, "booked", "in_progress"));
        server.route("POST", "/lessons/{id}/end", call -> signal(call, "in_progress", "completed"));
        server.route("POST", "/lessons/rate", this::rate);
        server.route("GET", "/agora/token", this::token);
        server.route("POST", "/agora/token", this::token);
    }

    Lesson create(Mentors.Mentor mentor, Accounts.User learner, Mentors.Slot slot) {
        Lesson l = new Lesson();
        l.id = ids.incrementAndGet();
        l.channel_name = "lesson_" + l.id;
        l.mentor = mentor;
        l.learner = learner;
        l.slotId = slot.id;
        l.start = slot.start;
        l.end = slot.end;
        lessons.put(l.id, l);
        return l;
    }

    boolean takesPart(Lesson l, Accounts.User user) {
        return user != null && (l.learner.id == user.id || l.mentor.user_id == user.id);
    }

    /** The lesson as the list and details screens read it, seen by one participant. */
    JsonObject view(Lesson l, Accounts.User viewer) {
        JsonObject o = BackendServer.GSON.toJsonTree(l).getAsJsonObject();
        o.addProperty("seminar_id", l.id);
        o.addProperty("start_date_time", Times.format(l.start));
        o.addProperty("end_date_time", Times.format(l.end));
        o.addProperty("is_cultural_inheritor", l.mentor.user_id == viewer.id);
        o.addProperty("display_names_cultural_inheritors", l.mentor.name_displayed);
        o.addProperty("names_cultural_inheritors", l.mentor.user_name);
        o.addProperty("ids_cultural_inheritors", String.valueOf(l.mentor.user_id));
        o.addProperty("profile_pic_urls_cultural_inheritors", l.mentor.profile_pic);
        o.addProperty("names_heritage_seekers", l.learner.username);
        o.addProperty("ids_heritage_seekers", String.valueOf(l.learner.id));
        o.addProperty("profile_pic_urls_heritage_seekers", "");
        o.addProperty("transcription_status", server.transcripts.status(l));
        return o;
    }

    /** The lesson of the path or body, if the signed-in user takes part in it; else answers. */
    private Lesson lessonFor(BackendServer.Call call, Integer id) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return null;
        }
        Lesson l = id == null ? null : lessons.get(id);
        if (l == null) {
            call.error(404, "No such lesson");
            return null;
        }
        if (!takesPart(l, user)) {
            call.error(403, "Not your lesson");
            return null;
        }
        return l;
    }

    private void mine(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return;
        }
        List<Lesson> own = new ArrayList<>();
        for (Lesson l : lessons.values()) {
            if (takesPart(l, user)) {
                own.add(l);
            }
        }
        own.sort(Comparator.comparing(l -> l.start));
        List<JsonObject> out = new ArrayList<>();
        for (Lesson l : own) {
            out.add(view(l, user));
        }
        call.respond(200, out);
    }

    private void one(BackendServer.Call call) throws IOException {
        Lesson l = lessonFor(call, Integer.valueOf(call.path("id")));
        if (l != null) {
            call.respond(200, view(l, call.user()));
        }
    }

    private void cancel(BackendServer.Call call) throws IOException {
        JsonObject body = call.json();
        Lesson l = lessonFor(call, body.has("lesson_id") ? body.get("lesson_id").getAsInt() : null);
        if (l == null) {
            return;
        }
        synchronized (server.mentors.slots) {
            if (!"booked".equals(l.status)) {
                call.error(409, "Only a booked lesson can be cancelled");
                return;
            }
            l.status = "cancelled";
            server.mentors.free(l.slotId);
        }
        call.respond(200, view(l, call.user()));
    }

    private void signal(BackendServer.Call call, String from, String to) throws IOException {
        Lesson l = lessonFor(call, Integer.valueOf(call.path("id")));
        if (l == null) {
            return;
        }
        synchronized (l) {
            if (!l.status.equals(from) && !l.status.equals(to)) {
                call.error(409, "The lesson is " + l.status);
                return;
            }
            l.status = to;
            if (to.equals("in_progress")) {
                l.started = starts.incrementAndGet();
            }
        }
        call.respond(200, view(l, call.user()));
    }

    /** Body: {lesson_id, rating 1-5, feedback}; only the learner rates, once. */
    private void rate(BackendServer.Call call) throws IOException {
        JsonObject body = call.json();
        Lesson l = lessonFor(call, body.has("lesson_id") ? body.get("lesson_id").getAsInt() : null);
        if (l == null) {
            return;
        }
        int stars = body.has("rating") ? body.get("rating").getAsInt() : 0;
        if (l.learner.id != call.user().id) {
            call.error(403, "Only the learner rates a lesson");
        } else if (stars < 1 || stars > 5) {
            call.error(400, "A rating is 1 to 5 stars");
        } else if (l.has_rated) {
            call.error(409, "The lesson is already rated");
        } else {
            l.has_rated = true;
            l.rating = stars;
            l.feedback = body.has("feedback") && !body.get("feedback").isJsonNull() ? body.get("feedback").getAsString() : "";
            l.rating_id = ratingIds.incrementAndGet();
            call.respond(201, view(l, call.user()));
        }
    }

    /** A token for the video-call engine, standing for the signed-in user. */
    private void token(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return;
        }
        // The token is a random UUID kept in callTokens, so only this process can map it back to a
        // user. Agora's own tokens are instead built and signed with the project's app certificate
        // and are checked by Agora's servers.
        String token = UUID.randomUUID().toString();
        callTokens.put(token, user);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("uid", user.id);
        call.respond(200, out);
    }
}
