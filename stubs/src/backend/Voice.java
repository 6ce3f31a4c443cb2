package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Voice and speaker endpoints: the predefined voices, each user's voice setting, the audio the
 * user uploads for cloning (stored, cut into segments of its speaker), the speakers with their
 * segments (edited, restored, deleted, reassigned), the speaker's quality profile and the clone
 * sample prepared from the selected segments. Audio is 16-bit PCM WAV; durations, clarity (a
 * signal-to-noise estimate in dB) and the restored ("studio") version are computed from it.
 */
public final class Voice {
    public record PredefinedVoice(String voice_id, String name, String locale, String sample_url) {
    }

    public static final class Upload {
        public final String fileName;
        public final String source;
        public final byte[] audio;

        Upload(String fileName, String source, byte[] audio) {
            this.fileName = fileName;
            this.source = source;
            this.audio = audio;
        }
    }

    public static final class Speaker {
        public final String id;
        public final int userId;
        public String sampleStatus = "none";
        public Integer sampleMediaId;
        public byte[] sample;

        Speaker(String id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    public static final class Segment {
        public final int id;
        public String speakerId;
        public final String fileName;
        public final String originalName;
        public final float start;
        public final float end;
        public final double clarity;
        public final byte[] audio;
        public byte[] studio;
        public boolean useStudio;
        public boolean selected = true;

        Segment(int id, String speakerId, String fileName, String originalName, float start, float end, byte[] audio) {
            this.id = id;
            this.speakerId = speakerId;
            this.fileName = fileName;
            this.originalName = originalName;
            this.start = start;
            this.end = end;
            this.audio = audio;
            this.clarity = clarity(pcm(audio));
        }
    }

    public final List<PredefinedVoice> predefined = List.of(
            new PredefinedVoice("ko_female_1", "Seoyeon", "ko-KR", "/audio/samples/ko_female_1.wav"),
            new PredefinedVoice("ko_male_1", "Minjun", "ko-KR", "/audio/samples/ko_male_1.wav"),
            new PredefinedVoice("zh_female_1", "Xiaomei", "zh-CN", "/audio/samples/zh_female_1.wav"));
    public final Map<Integer, JsonObject> settings = new LinkedHashMap<>();
    public final Map<Integer, List<Upload>> uploads = new LinkedHashMap<>();
    /** Each user's latest upload session: its id, status and progress. */
    public final Map<Integer, JsonObject> sessions = new LinkedHashMap<>();
    public final Map<String, Speaker> speakers = new LinkedHashMap<>();
    public final Map<Integer, Segment> segments = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    Voice(BackendServer server) {
        server.route("GET", "/audio/predefined_voices", this::predefinedVoices);
        server.route("GET", "/users/me/voice_settings", this::voiceSettings);
        server.route("PUT", "/users/me/universal_voice_setting", this::setVoice);
        server.route("GET", "/users/active_upload_session", this::activeUploadSession);
        server.route("POST", "/users/{userId}/upload_user_audio_entries", this::upload);
        server.route("GET", "/users/{userId}/identified_speakers", this::identifiedSpeakers);
        server.route("DELETE", "/audio/speakers/{id}", this::deleteSpeaker);
        server.route("GET", "/audio/speakers/{id}/profile", this::profile);
        server.route("GET", "/users/voice_clone_sample_status", this::sampleStatus);
        server.route("POST", "/audio/prepare_voice_clone_sample", this::prepareSample);
        server.route("GET", "/audio/segments/{speakerId}", this::listSegments);
        server.route("PUT", "/audio/segments/{id}", this::updateSegment);
        server.route("GET", "/audio/segments/{id}/audio", this::segmentAudio);
        server.route("POST", "/audio/segments/{id}/restore", this::restoreSegment);
        server.route("DELETE", "/audio/segments", this::deleteSegments);
        server.route("POST", "/audio/segments/reassign", this::reassign);
    }

    private synchronized void predefinedVoices(BackendServer.Call call) throws IOException {
        // Voices of the locale's language, or all of them when it has none (an English UI, say).
        String language = call.query("locale") == null ? "" : call.query("locale").split("[-_]")[0];
        List<PredefinedVoice> matching = predefined.stream().filter(v -> v.locale().startsWith(language)).toList();
        call.respond(200, language.isEmpty() || matching.isEmpty() ? predefined : matching);
    }

    private synchronized void voiceSettings(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return;
        }
        call.respond(200, settings.getOrDefault(user.id, new JsonObject()));
    }

    /** Stores the chosen voice: a predefined voice, an on-device voice or one of the user's speakers. */
    private synchronized void setVoice(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return;
        }
        JsonObject body = call.json();
        String type = text(body, "voice_type");
        String id = text(body, "voice_id");
        boolean known = switch (type == null ? "" : type) {
            case "predefined" -> predefined.stream().anyMatch(v -> v.voice_id().equals(id));
            case "cloned" -> ownSpeaker(user, id) != null && "ready".equals(speakers.get(id).sampleStatus);
            case "on_device" -> id != null && !id.isEmpty();
            default -> false;
        };
        if (!known) {
            call.error(400, "Unknown voice " + type + "/" + id);
            return;
        }
        settings.put(user.id, body);
        call.respond(200, body);
    }

    private synchronized void activeUploadSession(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return;
        }
        call.respond(200, sessions.getOrDefault(user.id, new JsonObject()));
    }

    /** Stores each audio file with its source, and adds a segment of the user's speaker for it. */
    private synchronized void upload(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null || !String.valueOf(user.id).equals(call.path("userId"))) {
            call.error(user == null ? 401 : 403, "Not allowed");
            return;
        }
        Multipart form = Multipart.parse(call);
        List<Multipart.Part> files = form.all.stream().filter(p -> p.filename() != null).toList();
        List<Multipart.Part> sources = form.all.stream().filter(p -> p.name().equals("source")).toList();
        if (files.isEmpty()) {
            call.error(400, "No audio files");
            return;
        }
        Speaker speaker = speakers.values().stream().filter(s -> s.userId == user.id).findFirst()
                .orElseGet(() -> newSpeaker(user.id));
        JsonArray created = new JsonArray();
        for (int i = 0; i < files.size(); i++) {
            Multipart.Part file = files.get(i);
            if (pcmStart(file.bytes()) < 0) {
                call.error(400, "Not a PCM WAV file: " + file.filename());
                return;
            }
            String source = i < sources.size() ? sources.get(i).text() : "recording";
            uploads.computeIfAbsent(user.id, k -> new ArrayList<>()).add(new Upload(file.filename(), source, file.bytes()));
            int id = ids.incrementAndGet();
            float seconds = pcm(file.bytes()).length / 2f / sampleRate(file.bytes());
            Segment segment = new Segment(id, speaker.id, "seg_" + id + ".wav", file.filename(), 0f, seconds, file.bytes());
            segments.put(id, segment);
            created.add(json(segment));
        }
        // The files are identified at once, so the session is already done.
        JsonObject session = new JsonObject();
        session.addProperty("upload_id", "upload_" + ids.incrementAndGet());
        session.addProperty("status", "SUCCESS");
        session.addProperty("progress", 1.0f);
        sessions.put(user.id, session);
        JsonObject o = session.deepCopy();
        o.add("segments", created);
        call.respond(200, o);
    }

    private synchronized void identifiedSpeakers(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null || !String.valueOf(user.id).equals(call.path("userId"))) {
            call.error(user == null ? 401 : 403, "Not allowed");
            return;
        }
        String filter = call.query("filter_speaker_id");
        JsonArray list = new JsonArray();
        for (Speaker s : speakers.values()) {
            if (s.userId != user.id || (filter != null && !filter.equals(s.id))) {
                continue;
            }
            List<Segment> own = segmentsOf(s.id);
            JsonObject o = new JsonObject();
            o.addProperty("consistent_speaker_id", s.id);
            o.addProperty("display_name", "Speaker " + s.id.substring(s.id.lastIndexOf('_') + 1));
            o.addProperty("segment_count", own.size());
            o.addProperty("total_duration", (float) own.stream().mapToDouble(g -> g.end - g.start).sum());
            list.add(o);
        }
        call.respond(200, list);
    }

    private synchronized void deleteSpeaker(BackendServer.Call call) throws IOException {
        Speaker speaker = ownSpeaker(call.user(), call.path("id"));
        if (speaker == null) {
            call.error(404, "No such speaker");
            return;
        }
        speakers.remove(speaker.id);
        segments.values().removeIf(s -> s.speakerId.equals(speaker.id));
        call.respond(200, Map.of("deleted", speaker.id));
    }

    /** Quality of the speaker's selected segments; 404 while it has none to assess. */
    private synchronized void profile(BackendServer.Call call) throws IOException {
        Speaker speaker = ownSpeaker(call.user(), call.path("id"));
        List<Segment> used = speaker == null ? List.of() : segmentsOf(speaker.id).stream().filter(s -> s.selected).toList();
        if (used.isEmpty()) {
            call.error(404, "No assessment for this speaker yet");
            return;
        }
        double seconds = used.stream().mapToDouble(s -> s.end - s.start).sum();
        double snr = used.stream().mapToDouble(s -> s.clarity).average().orElse(0);
        JsonObject o = new JsonObject();
        o.addProperty("consistent_speaker_id", speaker.id);
        o.addProperty("total_effective_speech_duration", (float) seconds);
        o.addProperty("avg_snr_db", (float) snr);
        o.addProperty("overall_quality_status", seconds < 5 ? "UNSUITABLE" : snr < 10 ? "POOR" : snr < 20 ? "FAIR" : seconds < 30 ? "GOOD" : "EXCELLENT");
        o.addProperty("last_assessed_at", Instant.now().toString());
        call.respond(200, o);
    }

    private synchronized void sampleStatus(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return;
        }
        String id = call.query("consistent_speaker_id");
        Speaker speaker = id != null ? ownSpeaker(user, id)
                : speakers.values().stream().filter(s -> s.userId == user.id && s.sample != null).findFirst().orElse(null);
        if (speaker == null) {
            call.error(404, "No such speaker");
            return;
        }
        call.respond(200, status(speaker));
    }

    /** Joins the speaker's selected segments (their studio version where chosen) into one sample. */
    private synchronized void prepareSample(BackendServer.Call call) throws IOException {
        JsonObject body = call.json();
        Speaker speaker = ownSpeaker(call.user(), text(body, "speaker_id"));
        if (speaker == null) {
            call.error(404, "No such speaker");
            return;
        }
        List<Segment> used = segmentsOf(speaker.id).stream().filter(s -> s.selected).toList();
        if (used.isEmpty()) {
            call.error(400, "The speaker has no selected segments");
            return;
        }
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (Segment s : used) {
            pcm.writeBytes(pcm(s.useStudio && s.studio != null ? s.studio : s.audio));
        }
        speaker.sample = wav(pcm.toByteArray(), sampleRate(used.get(0).audio));
        speaker.sampleMediaId = ids.incrementAndGet();
        speaker.sampleStatus = "ready";
        call.respond(200, status(speaker));
    }

    private synchronized void listSegments(BackendServer.Call call) throws IOException {
        Speaker speaker = ownSpeaker(call.user(), call.path("speakerId"));
        if (speaker == null) {
            call.error(404, "No such speaker");
            return;
        }
        List<Segment> all = segmentsOf(speaker.id);
        int size = call.query("page_size") != null ? Integer.parseInt(call.query("page_size")) : all.size();
        int page = call.query("page") != null ? Integer.parseInt(call.query("page")) : 1;
        JsonArray list = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).forEach(s -> list.add(json(s)));
        call.respond(200, list);
    }

    /** A segment's audio (its studio version when chosen), as the speaker review's player fetches it: without a token. */
    private synchronized void segmentAudio(BackendServer.Call call) throws IOException {
        Segment segment = call.path("id").matches("\\d+") ? segments.get(Integer.parseInt(call.path("id"))) : null;
        if (segment == null) {
            call.error(404, "No such segment");
            return;
        }
        byte[] wav = segment.useStudio && segment.studio != null ? segment.studio : segment.audio;
        call.respond(200, "audio/wav", wav);
    }

    private synchronized void updateSegment(BackendServer.Call call) throws IOException {
        Segment segment = ownSegment(call.user(), call.path("id"));
        if (segment == null) {
            call.error(404, "No such segment");
            return;
        }
        JsonObject body = call.json();
        if (body.has("is_selected")) {
            segment.selected = body.get("is_selected").getAsBoolean();
        }
        if (body.has("use_studio")) {
            if (body.get("use_studio").getAsBoolean() && segment.studio == null) {
                call.error(409, "No studio version yet; restore the segment first");
                return;
            }
            segment.useStudio = body.get("use_studio").getAsBoolean();
        }
        if (body.has("consistent_speaker_id") && ownSpeaker(call.user(), text(body, "consistent_speaker_id")) != null) {
            segment.speakerId = text(body, "consistent_speaker_id");
        }
        call.respond(200, json(segment));
    }

    /** Restores the segment's audio: the studio version is the recording peak-normalised. */
    private synchronized void restoreSegment(BackendServer.Call call) throws IOException {
        Segment segment = ownSegment(call.user(), call.path("id"));
        if (segment == null) {
            call.error(404, "No such segment");
            return;
        }
        short[] samples = samples(pcm(segment.audio));
        int peak = 1;
        for (short s : samples) {
            peak = Math.max(peak, Math.abs((int) s));
        }
        ByteBuffer out = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : samples) {
            out.putShort((short) Math.max(-32768, Math.min(32767, s * 29491 / peak)));
        }
        segment.studio = wav(out.array(), sampleRate(segment.audio));
        segment.useStudio = true;
        call.respond(200, json(segment));
    }

    private synchronized void deleteSegments(BackendServer.Call call) throws IOException {
        List<Segment> chosen = chosen(call);
        if (chosen == null) {
            return;
        }
        chosen.forEach(s -> segments.remove(s.id));
        call.respond(200, Map.of("deleted", chosen.size()));
    }

    /** Moves segments to one of the user's speakers, or to a new one for "create_new_speaker". */
    private synchronized void reassign(BackendServer.Call call) throws IOException {
        List<Segment> chosen = chosen(call);
        if (chosen == null) {
            return;
        }
        String target = text(call.json(), "target_speaker_id");
        Accounts.User user = call.user();
        Speaker speaker = "create_new_speaker".equals(target) ? newSpeaker(user.id) : ownSpeaker(user, target);
        if (speaker == null) {
            call.error(404, "No such speaker");
            return;
        }
        chosen.forEach(s -> s.speakerId = speaker.id);
        call.respond(200, Map.of("target_speaker_id", speaker.id, "moved", chosen.size()));
    }

    /** The segments named by segment_ids, all of them the caller's; null after an error answer. */
    private List<Segment> chosen(BackendServer.Call call) throws IOException {
        JsonElement ids = call.json().get("segment_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) {
            call.error(400, "segment_ids is required");
            return null;
        }
        List<Segment> chosen = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            Segment s = ownSegment(call.user(), id.getAsString());
            if (s == null) {
                call.error(404, "No such segment " + id);
                return null;
            }
            chosen.add(s);
        }
        return chosen;
    }

    private Speaker newSpeaker(int userId) {
        Speaker s = new Speaker("user_" + userId + "_spk_" + ids.incrementAndGet(), userId);
        speakers.put(s.id, s);
        return s;
    }

    private Speaker ownSpeaker(Accounts.User user, String id) {
        Speaker s = id == null ? null : speakers.get(id);
        return user != null && s != null && s.userId == user.id ? s : null;
    }

    private Segment ownSegment(Accounts.User user, String id) {
        Segment s;
        try {
            s = segments.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
        return s != null && ownSpeaker(user, s.speakerId) != null ? s : null;
    }

    public List<Segment> segmentsOf(String speakerId) {
        return segments.values().stream().filter(s -> s.speakerId.equals(speakerId)).toList();
    }

    private static JsonObject status(Speaker s) {
        JsonObject o = new JsonObject();
        o.addProperty("consistent_speaker_id", s.id);
        o.addProperty("status", s.sampleStatus);
        if (s.sampleMediaId != null) {
            o.addProperty("media_file_id", s.sampleMediaId);
        }
        return o;
    }

    private static JsonObject json(Segment s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("consistent_speaker_id", s.speakerId);
        o.addProperty("file_name", s.fileName);
        o.addProperty("original_name", s.originalName);
        o.addProperty("start_time", s.start);
        o.addProperty("end_time", s.end);
        o.addProperty("clarity", s.clarity);
        o.addProperty("audio_url", "/audio/segments/" + s.id + "/audio");
        o.addProperty("is_recommended", s.clarity >= 10);
        o.addProperty("has_studio_version", s.studio != null);
        o.addProperty("use_studio", s.useStudio);
        o.addProperty("is_selected", s.selected);
        return o;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** Offset of the "data" chunk's samples in a RIFF/WAVE file, or -1. */
    static int pcmStart(byte[] wav) {
        if (wav.length < 12 || !new String(wav, 0, 4).equals("RIFF") || !new String(wav, 8, 4).equals("WAVE")) {
            return -1;
        }
        int pos = 12;
        while (pos + 8 <= wav.length) {
            int size = ByteBuffer.wrap(wav, pos + 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            if (new String(wav, pos, 4).equals("data")) {
                return pos + 8;
            }
            pos += 8 + size;
        }
        return -1;
    }

    static byte[] pcm(byte[] wav) {
        int start = pcmStart(wav);
        int size = ByteBuffer.wrap(wav, start - 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        return Arrays.copyOfRange(wav, start, Math.min(wav.length, start + size));
    }

    static int sampleRate(byte[] wav) {
        return ByteBuffer.wrap(wav, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    static short[] samples(byte[] pcm) {
        short[] out = new short[pcm.length / 2];
        ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(out);
        return out;
    }

    /** Signal-to-noise estimate: loud (90th percentile) over quiet (10th) 20 ms frame energy, in dB. */
    static double clarity(byte[] pcm) {
        short[] s = samples(pcm);
        int frame = 320;
        int n = Math.max(1, s.length / frame);
        double[] rms = new double[n];
        for (int f = 0; f < n; f++) {
            double sum = 0;
            int end = Math.min(s.length, (f + 1) * frame);
            for (int i = f * frame; i < end; i++) {
                sum += (double) s[i] * s[i];
            }
            rms[f] = Math.sqrt(sum / Math.max(1, end - f * frame));
        }
        Arrays.sort(rms);
        return 20 * Math.log10(Math.max(rms[(int) (n * 0.9)], 1) / Math.max(rms[(int) (n * 0.1)], 1));
    }

    static byte[] wav(byte[] pcm, int sampleRate) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length).put(pcm);
        return b.array();
    }
}
