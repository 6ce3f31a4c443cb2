package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The mentors ("cultural inheritors"), the 30-minute time slots they publish, and the booking of
 * those slots: a slot is open until one learner books it (a second booking is refused), and it is
 * open again when its lesson is cancelled.
 */
public final class Mentors {
    /** A mentor's public profile, in the field names of the cultural_inheritor_details route. */
    public static final class Mentor {
        public int id;
        public int user_id;
        public String user_name;
        public String name_displayed;
        public String profile_pic;
        public String intro_audio;
        public String intro_video;
        public String words_to_heritage_seekers;
        public String accent;
        public int price;
        public String gender;
    }

    /** One published slot; status is "open" or "booked". */
    public static final class Slot {
        public int id;
        public int mentor_id;
        public String start_time;
        public String end_time;
        public String status;
        public Integer lesson_id;
        transient LocalDateTime start;
        transient LocalDateTime end;
    }

    private final BackendServer server;
    private final AtomicInteger ids = new AtomicInteger();
    private final AtomicInteger slotIds = new AtomicInteger();
    public final Map<Integer, Mentor> mentors = new ConcurrentHashMap<>();
    public final Map<Integer, Slot> slots = new ConcurrentHashMap<>();

    Mentors(BackendServer server) {
        this.server = server;
        server.route("GET", "/mentors", this::list);
        server.route("GET", "/mentors/schedule", this::schedule);
        server.route("POST", "/mentors/timeslots", this::publish);
        server.route("POST", "/mentors/cancel_timeslot", this::cancelTimeslot);
        server.route("GET", "/mentors/{id}/timeslots", this::mentorSlots);
        server.route("POST", "/lessons/book", this::book);
        server.route("GET", "/uploads/intro/{name}", this::introAudio);
        seed();
    }

    /**
     * The mentors the backend starts with (as it starts with articles): each a confirmed account,
     * its profile, an introduction clip and open slots on the next five days.
     */
    private void seed() {
        seed("minji", "Kim Minji", "GYEONG_GI", 20, "female", 10, "서울 말씨로 일상 대화를 함께 연습해요.");
        seed("dongsu", "Park Dongsu", "GYEONG_SANG", 25, "male", 14, "부산 사투리와 바다 마을 이야기를 들려 드립니다.");
        seed("yerin", "Jeong Yerin", "JEOLLA", 18, "female", 19, "전라도 음식 이름과 판소리 가락을 같이 배워요.");
    }

    private void seed(String username, String name, String accent, int price, String gender, int hour, String words) {
        Accounts.User user = server.accounts.create(username, username + "@mentors.example", username + "-password");
        user.confirmed = true;
        Mentor mentor = add(user, name, accent, price, gender, words);
        // One clip, audio, given under both names: the profile screen's player plays intro_video.
        mentor.intro_audio = "/uploads/intro/mentor_" + mentor.id + ".wav";
        mentor.intro_video = mentor.intro_audio;
        for (int day = 1; day <= 5; day++) {
            addSlot(mentor, LocalDate.now().plusDays(day).atTime(hour, 0));
            addSlot(mentor, LocalDate.now().plusDays(day).atTime(hour, 30));
        }
    }

    /** A mentor's introduction clip: a tone for each word of their words to heritage seekers, as the narrations are. */
    private void introAudio(BackendServer.Call call) throws IOException {
        Mentor mentor = mentors.values().stream()
                .filter(m -> ("/uploads/intro/" + call.path("name")).equals(m.intro_audio)).findFirst().orElse(null);
        if (mentor == null) {
            call.error(404, "No such file.");
            return;
        }
        JsonArray timings = new JsonArray();
        double t = 0;
        for (String word : mentor.words_to_heritage_seekers.split(" ")) {
            double end = t + 0.28 * word.codePointCount(0, word.length());
            JsonObject o = new JsonObject();
            o.addProperty("start", t);
            o.addProperty("end", end);
            timings.add(o);
            t = end + 0.2;
        }
        byte[] wav = Articles.wav(timings, "male".equals(mentor.gender) ? 196 : 262);
        call.respond(200, "audio/wav", wav);
    }

    /** Makes a user a mentor (what an accepted application does). */
    public Mentor add(Accounts.User user, String displayedName, String accent, int price, String gender, String words) {
        Mentor m = new Mentor();
        m.id = ids.incrementAndGet();
        m.user_id = user.id;
        m.user_name = user.username;
        m.name_displayed = displayedName;
        m.accent = accent;
        m.price = price;
        m.gender = gender;
        m.words_to_heritage_seekers = words;
        m.profile_pic = "";
        mentors.put(m.id, m);
        return m;
    }

    private static Slot slot(Mentor mentor, LocalDateTime start) {
        Slot slot = new Slot();
        slot.mentor_id = mentor.id;
        slot.start = start;
        slot.end = start.plusMinutes(30);
        slot.start_time = Times.format(slot.start);
        slot.end_time = Times.format(slot.end);
        slot.status = "open";
        return slot;
    }

    /** Publishes one open 30-minute slot of the mentor (what POST /mentors/timeslots does). */
    public Slot addSlot(Mentor mentor, LocalDateTime start) {
        Slot slot = slot(mentor, start);
        slot.id = slotIds.incrementAndGet();
        slots.put(slot.id, slot);
        return slot;
    }

    /** The learner books the open slot (what POST /lessons/book does). */
    public Lessons.Lesson book(Slot slot, Accounts.User learner) {
        synchronized (slots) {
            if (!"open".equals(slot.status)) {
                throw new IllegalStateException("This time slot is already booked");
            }
            Lessons.Lesson lesson = server.lessons.create(mentors.get(slot.mentor_id), learner, slot);
            slot.status = "booked";
            slot.lesson_id = lesson.id;
            return lesson;
        }
    }

    public Mentor byUser(int userId) {
        return mentors.values().stream().filter(m -> m.user_id == userId).findFirst().orElse(null);
    }

    /** The slot goes back to open, e.g. when its lesson is cancelled. */
    void free(int slotId) {
        Slot slot = slots.get(slotId);
        if (slot != null) {
            slot.status = "open";
            slot.lesson_id = null;
        }
    }

    private Accounts.User signedIn(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
        }
        return user;
    }

    private void list(BackendServer.Call call) throws IOException {
        String accent = call.query("accent");
        List<Mentor> out = new ArrayList<>();
        for (Mentor m : mentors.values()) {
            if (accent == null || accent.isEmpty() || accent.equalsIgnoreCase(m.accent)) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingInt(m -> m.id));
        // Strapi's list form: {data: [{id, attributes}], meta: {pagination}}.
        JsonArray data = new JsonArray();
        for (Mentor m : out) {
            JsonObject item = new JsonObject();
            item.addProperty("id", m.id);
            item.add("attributes", BackendServer.GSON.toJsonTree(m));
            data.add(item);
        }
        // Strapi splits a list into pages of 25 entries unless the query sets
        // pagination[pageSize]. This stub instead always answers a single page that holds every
        // matching mentor, and it ignores any pagination query.
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", 1);
        pagination.addProperty("pageSize", out.size());
        pagination.addProperty("pageCount", 1);
        pagination.addProperty("total", out.size());
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("meta", meta);
        call.respond(200, body);
    }

    private List<Slot> slotsOf(Mentor mentor, BackendServer.Call call) {
        String from = call.query("start_date");
        String to = call.query("end_date");
        LocalDateTime start = from == null ? LocalDateTime.MIN : Times.parse(from);
        LocalDateTime end = to == null ? LocalDateTime.MAX : Times.parse(to);
        List<Slot> out = new ArrayList<>();
        for (Slot s : slots.values()) {
            if (s.mentor_id == mentor.id && !s.start.isBefore(start) && !s.start.isAfter(end)) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparing(s -> s.start));
        return out;
    }

    private void schedule(BackendServer.Call call) throws IOException {
        Accounts.User user = signedIn(call);
        if (user == null) {
            return;
        }
        Mentor mentor = byUser(user.id);
        if (mentor == null) {
            call.error(403, "Only cultural inheritors have a schedule");
            return;
        }
        call.respond(200, slotsOf(mentor, call));
    }

    private void mentorSlots(BackendServer.Call call) throws IOException {
        Mentor mentor = mentors.get(Integer.parseInt(call.path("id")));
        if (mentor == null) {
            call.error(404, "No such cultural inheritor");
            return;
        }
        call.respond(200, slotsOf(mentor, call));
    }

    /** Body: a JSON array of {start_time, end_time}, each 30 minutes, none already published. */
    private void publish(BackendServer.Call call) throws IOException {
        Accounts.User user = signedIn(call);
        if (user == null) {
            return;
        }
        Mentor mentor = byUser(user.id);
        if (mentor == null) {
            call.error(403, "Only cultural inheritors can publish time slots");
            return;
        }
        JsonElement body = BackendServer.GSON.fromJson(new String(call.body(), StandardCharsets.UTF_8), JsonElement.class);
        JsonArray ranges = body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (ranges.isEmpty()) {
            call.error(400, "No time slots given");
            return;
        }
        List<Slot> created = new ArrayList<>();
        synchronized (slots) {
            for (JsonElement e : ranges) {
                JsonObject o = e.getAsJsonObject();
                LocalDateTime start = Times.parse(o.get("start_time").getAsString());
                LocalDateTime end = Times.parse(o.get("end_time").getAsString());
                if (!Duration.between(start, end).equals(Duration.ofMinutes(30)) || start.isBefore(LocalDateTime.now())) {
                    call.error(400, "A time slot is 30 minutes in the future");
                    return;
                }
                for (Slot s : slots.values()) {
                    if (s.mentor_id == mentor.id && s.start.isBefore(end) && start.isBefore(s.end)) {
                        call.error(409, "Time slot already set: " + s.start_time);
                        return;
                    }
                }
                created.add(slot(mentor, start));
            }
            for (Slot slot : created) {
                slot.id = slotIds.incrementAndGet();
                slots.put(slot.id, slot);
            }
        }
        call.respond(201, created);
    }

    private void cancelTimeslot(BackendServer.Call call) throws IOException {
        Accounts.User user = signedIn(call);
        if (user == null) {
            return;
        }
        JsonObject body = call.json();
        Slot slot = body.has("timeslot_id") ? slots.get(body.get("timeslot_id").getAsInt()) : null;
        Mentor mentor = byUser(user.id);
        if (slot == null) {
            call.error(404, "No such time slot");
        } else if (mentor == null || slot.mentor_id != mentor.id) {
            call.error(403, "Not your time slot");
        } else if (!"open".equals(slot.status)) {
            call.error(409, "The time slot is booked; cancel the lesson instead");
        } else {
            slots.remove(slot.id);
            JsonObject out = new JsonObject();
            out.addProperty("detail", "Time slot cancelled");
            call.respond(200, out);
        }
    }

    /** Body: {timeslot_id}; the learner books an open slot of another user, which makes a lesson. */
    private void book(BackendServer.Call call) throws IOException {
        Accounts.User user = signedIn(call);
        if (user == null) {
            return;
        }
        JsonObject body = call.json();
        Slot slot = body.has("timeslot_id") ? slots.get(body.get("timeslot_id").getAsInt()) : null;
        if (slot == null) {
            call.error(404, "No such time slot");
            return;
        }
        Mentor mentor = mentors.get(slot.mentor_id);
        if (mentor.user_id == user.id) {
            call.error(400, "You can't book your own time slot");
            return;
        }
        try {
            call.respond(201, server.lessons.view(book(slot, user), user));
        } catch (IllegalStateException e) {
            call.error(409, e.getMessage());
        }
    }
}
