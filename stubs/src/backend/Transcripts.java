package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lesson transcripts: the lines stored per lesson, read and corrected over HTTP, and the live
 * transcription WebSocket of a running lesson. Speech recognition itself is a network service that
 * can't be had here: its lines come in through {@link #addLine}, which stores each line and sends it
 * to the lesson's open sockets.
 */
public final class Transcripts {
    public static final class Segment {
        public String id;
        public String text;
        public String translation;
        public String translation_language;
        public String language;
        public float start_time;
        public float end_time;
        public String speaker;
        public boolean is_corrected;
    }

    /** What one socket keeps: its lesson and the settings of update_config. */
    static final class SocketState {
        Lessons.Lesson lesson;
        String languageMode = "mixed";
        String targetLanguage = "none";
    }

    private final BackendServer server;
    public final Map<Integer, List<Segment>> lines = new ConcurrentHashMap<>();
    private final List<WebSocketFront.Session> sockets = new CopyOnWriteArrayList<>();

    Transcripts(BackendServer server) {
        this.server = server;
        server.route("GET", "/transcription/history", this::history);
        server.route("POST", "/transcription/correct", this::correct);
        server.front.register("/transcription/ws/transcribe", new WebSocketFront.Endpoint() {
            @Override
            public void onOpen(WebSocketFront.Session session) throws IOException {
                open(session);
            }

            @Override
            public void onText(WebSocketFront.Session session, String text) throws IOException {
                receive(session, text);
            }

            @Override
            public void onClose(WebSocketFront.Session session) {
                sockets.remove(session);
            }
        });
    }

    private List<Segment> of(int lessonId) {
        return lines.computeIfAbsent(lessonId, k -> new CopyOnWriteArrayList<>());
    }

    /** idle: nothing said yet; processing: the lesson runs; done: it ended with a transcript. */
    String status(Lessons.Lesson l) {
        if ("completed".equals(l.status)) {
            return of(l.id).isEmpty() ? "unavailable" : "done";
        }
        return "in_progress".equals(l.status) ? "processing" : "idle";
    }

    /**
     * One recognised line of a lesson, with its translation into translationLanguage ("en", "ko",
     * "zh"): stored, and sent to the lesson's open sockets.
     */
    public Segment addLine(int lessonId, String speaker, String language, String text, String translationLanguage, String translation, float start, float end) throws IOException {
        Segment s = new Segment();
        s.id = lessonId + "_" + of(lessonId).size();
        s.speaker = speaker;
        s.language = language;
        s.text = text;
        s.translation = translation;
        s.translation_language = translationLanguage;
        s.start_time = start;
        s.end_time = end;
        of(lessonId).add(s);
        for (WebSocketFront.Session session : sockets) {
            if (((SocketState) session.state).lesson.id == lessonId) {
                session.send(message(s, (SocketState) session.state));
            }
        }
        return s;
    }

    /** A line as a socket gets it: the translation only when it is in the language chosen there. */
    private static String message(Segment s, SocketState state) {
        JsonObject line = BackendServer.GSON.toJsonTree(s).getAsJsonObject();
        line.addProperty("type", "transcription");
        if (!state.targetLanguage.equals(s.translation_language)) {
            line.remove("translation");
        }
        return line.toString();
    }

    private Segment find(int lessonId, float start, float end) {
        for (Segment s : of(lessonId)) {
            if (Math.abs(s.start_time - start) < 0.01f && Math.abs(s.end_time - end) < 0.01f) {
                return s;
            }
        }
        return null;
    }

    private Lessons.Lesson lesson(BackendServer.Call call, String id) throws IOException {
        Accounts.User user = call.user();
        Lessons.Lesson l = id == null ? null : server.lessons.lessons.get(Integer.parseInt(id));
        if (user == null) {
            call.error(401, "Not authenticated");
        } else if (l == null) {
            call.error(404, "No such lesson");
        } else if (!server.lessons.takesPart(l, user)) {
            call.error(403, "Not your lesson");
        } else {
            return l;
        }
        return null;
    }

    private void history(BackendServer.Call call) throws IOException {
        Lessons.Lesson l = lesson(call, call.query("lesson_id"));
        if (l != null) {
            JsonObject out = new JsonObject();
            out.addProperty("lesson_id", l.id);
            out.addProperty("status", status(l));
            out.add("segments", BackendServer.GSON.toJsonTree(new ArrayList<>(of(l.id))));
            call.respond(200, out);
        }
    }

    /** Body: {lesson_id, segment_start_time, segment_end_time, corrected_text}. */
    private void correct(BackendServer.Call call) throws IOException {
        JsonObject body = call.json();
        Lessons.Lesson l = lesson(call, body.has("lesson_id") ? body.get("lesson_id").getAsString() : null);
        if (l == null) {
            return;
        }
        Segment s = find(l.id, body.get("segment_start_time").getAsFloat(), body.get("segment_end_time").getAsFloat());
        String text = body.has("corrected_text") ? body.get("corrected_text").getAsString().trim() : "";
        if (s == null) {
            call.error(404, "No line at that time");
        } else if (text.isEmpty()) {
            call.error(400, "The corrected text is empty");
        } else {
            s.text = text;
            s.is_corrected = true;
            call.respond(200, s);
        }
    }

    private static void send(WebSocketFront.Session session, String type, String key, String value) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty(key, value);
        session.send(o.toString());
    }

    /** The socket belongs to the signed-in user's running lesson whose start was signalled last. */
    private void open(WebSocketFront.Session session) throws IOException {
        String auth = session.headers.get("authorization");
        Accounts.User user = auth == null ? null : server.accounts.byToken(auth.replaceFirst("^Bearer ", ""));
        SocketState state = new SocketState();
        for (Lessons.Lesson l : server.lessons.lessons.values()) {
            if (server.lessons.takesPart(l, user) && "in_progress".equals(l.status) && (state.lesson == null || l.started > state.lesson.started)) {
                state.lesson = l;
            }
        }
        if (state.lesson == null) {
            send(session, "error", "message", user == null ? "Not authenticated" : "No running lesson");
            session.close();
            return;
        }
        session.state = state;
        sockets.add(session);
        JsonObject o = new JsonObject();
        o.addProperty("type", "connection_status");
        o.addProperty("status", "connected");
        o.addProperty("message", "Transcribing lesson " + state.lesson.id);
        session.send(o.toString());
    }

    private void receive(WebSocketFront.Session session, String text) throws IOException {
        SocketState state = (SocketState) session.state;
        JsonObject m;
        try {
            m = BackendServer.GSON.fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            send(session, "error", "message", "Malformed message");
            return;
        }
        String type = m != null && m.has("type") ? m.get("type").getAsString() : "";
        if (type.equals("update_config")) {
            if (m.has("selected_asr_language_mode")) {
                state.languageMode = m.get("selected_asr_language_mode").getAsString();
            }
            if (m.has("translate_to_language")) {
                state.targetLanguage = m.get("translate_to_language").getAsString();
            }
        } else if (type.equals("correction")) {
            Segment s = find(state.lesson.id, m.get("segment_start_time").getAsFloat(), m.get("segment_end_time").getAsFloat());
            String corrected = m.has("original_text") ? m.get("original_text").getAsString().trim() : "";
            if (s == null || corrected.isEmpty()) {
                send(session, "correction_error", "message", s == null ? "No line at that time" : "The corrected text is empty");
            } else {
                s.text = corrected;
                s.is_corrected = true;
                send(session, "correction_success", "message", "Line corrected");
                session.send(message(s, state));
            }
        } else {
            send(session, "error", "message", "Unknown message type: " + type);
        }
    }
}
