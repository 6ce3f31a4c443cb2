package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the backend stand-in: the culture articles (Strapi-style list and detail, with sentence
 * blocks, word morphemes and translations), their comments and likes, and the article narrations
 * (the standard recordings and the one generated in the learner's cloned voice).
 */
public final class Articles {
    /** One morpheme: surface, type (sino, native, grammar), hanja, meaning in English and Chinese. */
    record Morpheme(String text, String type, String hanja, String en, String zh) {
    }

    record Word(String word, List<Morpheme> morphemes) {
    }

    record Sentence(String raw, List<Word> words) {
    }

    static final class Article {
        final int id;
        final String uuid;
        final String category;
        final String title;
        final String snippet;
        final String date;
        final String author;
        final List<Sentence> sentences;
        final String spokenGuide;
        final String romanized;
        final String en;
        final String zh;
        final Set<Integer> likedBy = ConcurrentHashMap.newKeySet();

        Article(int id, String uuid, String category, String title, String snippet, String date, String author,
                List<Sentence> sentences, String spokenGuide, String romanized, String en, String zh) {
            this.id = id;
            this.uuid = uuid;
            this.category = category;
            this.title = title;
            this.snippet = snippet;
            this.date = date;
            this.author = author;
            this.sentences = sentences;
            this.spokenGuide = spokenGuide;
            this.romanized = romanized;
            this.en = en;
            this.zh = zh;
        }

        String text() {
            StringBuilder sb = new StringBuilder();
            for (Sentence s : sentences) {
                sb.append(sb.length() == 0 ? "" : " ").append(s.raw);
            }
            return sb.toString();
        }
    }

    record Comment(int id, int articleId, Accounts.User user, String content, String time) {
    }

    /** A narration in the user's cloned voice: queued when asked for, processing, completed once built. */
    static final class Narration {
        final long askedAt = System.currentTimeMillis();
        volatile JsonObject result;

        String status(long buildMillis) {
            long since = System.currentTimeMillis() - askedAt;
            return since >= buildMillis ? "completed" : since >= buildMillis / 4 ? "processing" : "queued";
        }
    }

    /** How long the voice engine takes to narrate an article. */
    public volatile long narrationMillis = 1500;

    private final BackendServer server;
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    private final AtomicInteger commentIds = new AtomicInteger();
    private final AtomicInteger commentRequests = new AtomicInteger();
    private final Map<String, Narration> narrations = new ConcurrentHashMap<>();

    Articles(BackendServer server) {
        this.server = server;
        seed();
        server.route("GET", "/articles", this::list);
        server.route("GET", "/articles/{uuid}", this::detail);
        server.route("GET", "/comments", this::listComments);
        server.route("POST", "/articles/post_comment_to_strapi", this::postComment);
        server.route("GET", "/articles/{id}/likes", call -> likes(call, call.path("id"), false));
        server.route("POST", "/articles/update_like", call -> likes(call, String.valueOf(call.json().get("article_id")), true));
        server.route("GET", "/audio/generated_audio_status", this::audioStatus);
        server.route("POST", "/audio/clone_speech", this::cloneSpeech);
        server.route("GET", "/uploads/narration/{name}", this::narrationAudio);
        server.route("GET", "/uploads/ambience/{name}", this::ambienceAudio);
    }

    /** The translation language of a requested locale: Chinese for zh and ko-CN, else English. */
    private static boolean chinese(String locale) {
        return locale != null && (locale.startsWith("zh") || locale.equals("ko-CN"));
    }

    private static String articleLocale(String locale) {
        if (locale == null || locale.equals("en") || locale.startsWith("en-")) {
            return "ko-KR";
        }
        return locale.startsWith("zh") ? "ko-CN" : locale;
    }

    private Article byUuidOrId(String key) {
        for (Article a : articles.values()) {
            if (a.uuid.equals(key) || String.valueOf(a.id).equals(key)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Every image gets the same fixed width, height, size and timestamps, uses its name as the
     * hash and has only a thumbnail format. Strapi's upload plugin instead records each file's
     * real values and also makes small, medium and large formats for images that are big enough.
     */
    private static JsonObject media(int id, String name) {
        JsonObject thumb = new JsonObject();
        thumb.addProperty("url", "/uploads/thumbnail_" + name + ".jpg");
        thumb.addProperty("name", "thumbnail_" + name);
        thumb.addProperty("width", 245);
        thumb.addProperty("height", 156);
        JsonObject formats = new JsonObject();
        formats.add("thumbnail", thumb);
        JsonObject attrs = new JsonObject();
        attrs.addProperty("name", name + ".jpg");
        attrs.addProperty("url", "/uploads/" + name + ".jpg");
        attrs.add("formats", formats);
        attrs.addProperty("width", 1200);
        attrs.addProperty("height", 800);
        attrs.addProperty("mime", "image/jpeg");
        attrs.addProperty("hash", name);
        attrs.addProperty("ext", ".jpg");
        attrs.addProperty("size", 120.5);
        attrs.addProperty("provider", "local");
        attrs.addProperty("createdAt", "2024-01-01T00:00:00.000Z");
        attrs.addProperty("updatedAt", "2024-01-01T00:00:00.000Z");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.add("attributes", attrs);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** Word timings of a reading at a steady pace, 0.28 s a syllable and 0.2 s between words. */
    private static JsonArray timestamps(Article a) {
        JsonArray out = new JsonArray();
        double t = 0;
        for (int s = 0; s < a.sentences.size(); s++) {
            List<Word> words = a.sentences.get(s).words;
            for (int w = 0; w < words.size(); w++) {
                String word = words.get(w).word;
                double end = t + 0.28 * word.codePointCount(0, word.length());
                JsonObject o = new JsonObject();
                o.addProperty("word", word);
                o.addProperty("start", Math.round(t * 100) / 100.0);
                o.addProperty("end", Math.round(end * 100) / 100.0);
                o.addProperty("sentence_index", s);
                o.addProperty("word_index", w);
                out.add(o);
                t = end + 0.2;
            }
        }
        return out;
    }

    private JsonObject articleJson(Article a, String locale, boolean full) {
        boolean zh = chinese(locale);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("shared_article_uuid", a.uuid);
        o.addProperty("title", a.title);
        o.addProperty("snippet", a.snippet);
        o.addProperty("publication_date", a.date);
        o.addProperty("category", a.category);
        o.addProperty("read_time_minutes", Math.max(1, a.text().length() / 40));
        o.addProperty("author_name", a.author);
        o.addProperty("locale", articleLocale(locale));
        o.add("cover_image", media(a.id * 10, "cover_" + a.uuid));
        o.addProperty("likes_count", a.likedBy.size());
        if (!full) {
            return o;
        }
        o.addProperty("content_markdown", a.text());
        o.addProperty("content_spoken_guide", a.spokenGuide);
        o.addProperty("content_romanized", a.romanized);
        o.addProperty("suggested_ambience", "/uploads/ambience/" + a.uuid + ".wav");
        o.addProperty("translation", zh ? a.zh : a.en);
        o.add("author_image", media(a.id * 10 + 1, "author_" + a.id));
        JsonArray blocks = new JsonArray();
        for (int s = 0; s < a.sentences.size(); s++) {
            Sentence sentence = a.sentences.get(s);
            JsonObject b = new JsonObject();
            b.addProperty("sentence_index", s);
            b.addProperty("raw_sentence", sentence.raw);
            b.addProperty("is_new_paragraph", s == 0);
            JsonArray words = new JsonArray();
            for (int w = 0; w < sentence.words.size(); w++) {
                Word word = sentence.words.get(w);
                JsonArray ms = new JsonArray();
                for (Morpheme m : word.morphemes) {
                    JsonObject mo = new JsonObject();
                    mo.addProperty("surface", m.text);
                    mo.addProperty("type", m.type);
                    mo.addProperty("hanja", m.hanja);
                    mo.addProperty("meaning", zh ? m.zh : m.en);
                    ms.add(mo);
                }
                JsonObject wo = new JsonObject();
                wo.addProperty("word", word.word);
                wo.add("morphemes", ms);
                wo.addProperty("order_index", w);
                words.add(wo);
            }
            b.add("words", words);
            blocks.add(b);
        }
        o.add("text_annotations", blocks);
        for (String voice : new String[]{"male", "female"}) {
            JsonObject n = new JsonObject();
            n.addProperty("audio_url", "/uploads/narration/" + a.uuid + "_standard_gyeonggi_" + voice + ".mp3");
            n.add("word_timestamps", timestamps(a));
            o.add("standard_gyeonggi_" + voice, n);
        }
        JsonArray liked = new JsonArray();
        a.likedBy.forEach(liked::add);
        o.add("likedBy", liked);
        return o;
    }

    private static JsonObject item(int id, JsonObject attributes) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("attributes", attributes);
        return o;
    }

    /** Strapi list: every article, or those of one category, newest first. */
    private void list(BackendServer.Call call) throws IOException {
        String category = call.query("category");
        JsonArray data = new JsonArray();
        List<Article> all = new ArrayList<>(articles.values());
        all.sort((x, y) -> y.date.compareTo(x.date));
        for (Article a : all) {
            if (category == null || category.equals(a.category)) {
                data.add(item(a.id, articleJson(a, call.query("locale"), false)));
            }
        }
        call.respond(200, listResponse(data));
    }

    /**
     * Any paging the request asks for is ignored: every match comes back as the single page 1, and
     * pageSize grows to fit them all. Strapi instead pages results, 25 per page by default, and
     * reports the page size that was asked for.
     */
    private static JsonObject listResponse(JsonArray data) {
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", 1);
        pagination.addProperty("pageSize", Math.max(25, data.size()));
        pagination.addProperty("pageCount", 1);
        pagination.addProperty("total", data.size());
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("meta", meta);
        return o;
    }

    private void detail(BackendServer.Call call) throws IOException {
        Article a = byUuidOrId(call.path("uuid"));
        if (a == null) {
            call.error(404, "Article not found.");
            return;
        }
        call.respond(200, articleJson(a, call.query("locale"), true));
    }

    private JsonObject commentJson(Comment c) {
        JsonObject user = new JsonObject();
        user.addProperty("username", c.user.username);
        user.add("profilePicture", JsonNull.INSTANCE);
        JsonObject commenter = new JsonObject();
        commenter.add("data", item(c.user.id, user));
        Article a = articles.get(c.articleId);
        JsonObject art = new JsonObject();
        art.addProperty("title", a.title);
        art.addProperty("snippet", a.snippet);
        art.addProperty("shared_article_uuid", a.uuid);
        JsonObject article = new JsonObject();
        article.add("data", item(a.id, art));
        JsonObject o = new JsonObject();
        o.addProperty("content", c.content);
        o.addProperty("timestamp", c.time);
        o.addProperty("createdAt", c.time);
        o.addProperty("updatedAt", c.time);
        o.addProperty("publishedAt", c.time);
        o.add("commenter", commenter);
        o.add("article", article);
        return item(c.id, o);
    }

    private void listComments(BackendServer.Call call) throws IOException {
        String articleId = call.query("article_id");
        JsonArray data = new JsonArray();
        synchronized (comments) {
            for (Comment c : comments) {
                if (articleId == null || String.valueOf(c.articleId).equals(articleId)) {
                    data.add(commentJson(c));
                }
            }
        }
        call.respond(200, listResponse(data));
    }

    private void postComment(BackendServer.Call call) throws IOException {
        commentRequests.incrementAndGet();
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated.");
            return;
        }
        JsonObject body = call.json();
        JsonElement text = body.get("text");
        JsonElement articleId = body.get("article_id");
        if (text == null || text.isJsonNull() || text.getAsString().isBlank()) {
            call.error(400, "Comment text is required.");
            return;
        }
        if (articleId == null || !articles.containsKey(articleId.getAsInt())) {
            call.error(404, "Article not found.");
            return;
        }
        Comment c = new Comment(commentIds.incrementAndGet(), articleId.getAsInt(), user, text.getAsString().trim(), Instant.now().toString());
        synchronized (comments) {
            comments.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("data", commentJson(c));
        call.respond(200, o);
    }

    /** The like state of the article for the signed-in user; with toggle, flips it first. */
    private void likes(BackendServer.Call call, String id, boolean toggle) throws IOException {
        Accounts.User user = call.user();
        Article a = byUuidOrId(id);
        if (a == null) {
            call.error(404, "Article not found.");
            return;
        }
        if (toggle) {
            if (user == null) {
                call.error(401, "Not authenticated.");
                return;
            }
            if (!a.likedBy.remove(user.id)) {
                a.likedBy.add(user.id);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("article_id", a.id);
        o.addProperty("liked", user != null && a.likedBy.contains(user.id));
        o.addProperty("likes_count", a.likedBy.size());
        call.respond(200, o);
    }

    /** How many comment posts have reached the server, accepted or not. */
    public int commentRequests() {
        return commentRequests.get();
    }

    private static String narrationKey(Accounts.User user, String uuid, String locale) {
        return user.id + "/" + uuid + "/" + articleLocale(locale);
    }

    private void audioStatus(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated.");
            return;
        }
        String locale = call.query("target_language") != null ? call.query("target_language") : call.query("locale");
        Narration n = narrations.get(narrationKey(user, call.query("article_uuid"), locale));
        String status = n == null ? "not_started" : n.status(narrationMillis);
        JsonObject o = n == null || !status.equals("completed") ? new JsonObject() : n.result.deepCopy();
        o.addProperty("status", status);
        call.respond(200, o);
    }

    /** Starts building the narration of an article in the user's cloned voice. */
    private void cloneSpeech(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated.");
            return;
        }
        JsonObject body = call.json();
        String uuid = body.has("article_uuid") ? body.get("article_uuid").getAsString() : null;
        String locale = body.has("locale") ? body.get("locale").getAsString() : null;
        Article a = uuid == null ? null : byUuidOrId(uuid);
        if (a == null) {
            call.error(404, "Article not found.");
            return;
        }
        String key = narrationKey(user, uuid, locale);
        Narration n = narrations.computeIfAbsent(key, k -> new Narration());
        if (n.result == null) {
            // The voice engine is not part of the stand-in: the narration is a tone per word over the
            // article's word timings, ready narrationMillis after it was asked for, kept by Media
            // under a name of the user, article and locale.
            JsonObject result = new JsonObject();
            result.addProperty("article_uuid", a.uuid);
            result.addProperty("locale", articleLocale(locale));
            String file = "xtts_" + user.id + "_" + a.uuid + "_" + articleLocale(locale) + ".mp3";
            result.addProperty("audio_url", server.media.put(file, wav(timestamps(a), 233)));
            result.addProperty("media_id", a.id * 1000 + user.id);
            result.add("word_timestamps", timestamps(a));
            n.result = result;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "queued");
        o.addProperty("article_uuid", a.uuid);
        call.respond(202, o);
    }

    /** An article's suggested ambience: a low hum of a few seconds, lower for history than for food. */
    private void ambienceAudio(BackendServer.Call call) throws IOException {
        Article a = byUuidOrId(call.path("name").replace(".wav", ""));
        if (a == null) {
            call.error(404, "No such file.");
            return;
        }
        int hz = a.category.equals("역사") ? 110 : a.category.equals("민속") ? 131 : 147;
        JsonArray span = new JsonArray();
        JsonObject whole = new JsonObject();
        whole.addProperty("start", 0.0);
        whole.addProperty("end", 3.0);
        span.add(whole);
        byte[] wav = wav(span, hz);
        call.respond(200, "audio/wav", wav);
    }

    /** The audio of a standard narration: a tone for each word over the word's time (the stand-in's voice). */
    private void narrationAudio(BackendServer.Call call) throws IOException {
        String name = call.path("name");
        Article article = null;
        for (Article a : articles.values()) {
            if (name.startsWith(a.uuid + "_standard_gyeonggi_")) {
                article = a;
            }
        }
        if (article == null) {
            call.error(404, "No such file.");
            return;
        }
        byte[] wav = wav(timestamps(article), name.contains("female") ? 262 : 196);
        call.respond(200, "audio/wav", wav);
    }

    static byte[] wav(JsonArray words, double hz) {
        int rate = 16000;
        JsonObject last = words.get(words.size() - 1).getAsJsonObject();
        int samples = (int) ((last.get("end").getAsDouble() + 0.3) * rate);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        short[] pcm = new short[samples];
        for (JsonElement e : words) {
            JsonObject w = e.getAsJsonObject();
            int from = (int) (w.get("start").getAsDouble() * rate);
            int to = Math.min(samples, (int) (w.get("end").getAsDouble() * rate));
            for (int i = from; i < to; i++) {
                pcm[i] = (short) (6000 * Math.sin(2 * Math.PI * hz * i / rate));
            }
        }
        for (short v : pcm) {
            b.putShort(v);
        }
        return b.array();
    }

    private static Morpheme m(String text, String type, String hanja, String en, String zh) {
        return new Morpheme(text, type, hanja, en, zh);
    }

    private static Word w(String word, Morpheme... morphemes) {
        return new Word(word, List.of(morphemes));
    }

    private static Sentence s(String raw, Word... words) {
        return new Sentence(raw, List.of(words));
    }

    private void add(Article a) {
        articles.put(a.id, a);
    }

    private void seed() {
        Morpheme topicEun = m("은", "grammar", null, "topic particle", "主题助词");
        Morpheme topicNeun = m("는", "grammar", null, "topic particle", "主题助词");
        Morpheme subjI = m("이", "grammar", null, "subject particle", "主格助词");
        Morpheme objEul = m("을", "grammar", null, "object particle", "宾格助词");
        Morpheme objReul = m("를", "grammar", null, "object particle", "宾格助词");
        Morpheme plural = m("들", "grammar", null, "plural suffix", "复数后缀");
        Morpheme past = m("었다", "grammar", null, "past tense ending", "过去时词尾");
        Morpheme plain = m("ㄴ다", "grammar", null, "plain present ending", "陈述式现在时词尾");
        add(new Article(1, "hangul-creation", "역사", "한글의 탄생", "세종대왕이 만든 글자 이야기", "2024-03-01", "김민준",
                List.of(
                        s("한글은 1443년에 세종대왕이 만들었다.",
                                w("한글은", m("한글", "native", null, "Hangul, the Korean alphabet", "韩文"), topicEun),
                                w("1443년에", m("1443년", "sino", "1443年", "the year 1443", "1443年"), m("에", "grammar", null, "in, at (time)", "在（时间）")),
                                w("세종대왕이", m("세종대왕", "sino", "世宗大王", "King Sejong the Great", "世宗大王"), subjI),
                                w("만들었다.", m("만들", "native", null, "to make", "制作"), past)),
                        s("백성들이 글을 쉽게 배울 수 있게 되었다.",
                                w("백성들이", m("백성", "sino", "百姓", "the common people", "百姓"), plural, subjI),
                                w("글을", m("글", "native", null, "writing, letters", "文字"), objEul),
                                w("쉽게", m("쉽", "native", null, "easy", "容易"), m("게", "grammar", null, "adverbial ending", "副词形词尾")),
                                w("배울", m("배우", "native", null, "to learn", "学习"), m("ㄹ", "grammar", null, "future modifier", "将来时定语词尾")),
                                w("수", m("수", "native", null, "way, means (can)", "能够")),
                                w("있게", m("있", "native", null, "to exist, to have", "有"), m("게", "grammar", null, "so that", "使得")),
                                w("되었다.", m("되", "native", null, "to become", "成为"), past))),
                "한-그른 천-사-백-사-십-쌈-녀-네 세-종-대-왕-이 만-드-럳-따. 백-썽-드-리 그-를 쉽-께 배-울 쑤 읻-께 되-얻-따.",
                "han-geu-reun cheon-sa-baek-sa-sip-ssam-nyeo-ne se-jong-dae-wang-i man-deu-reot-da. baek-sseong-deu-ri geu-reul swip-ge bae-ul ssu it-ge doe-eot-da.",
                "Hangul was created by King Sejong the Great in 1443. The common people became able to learn writing easily.",
                "韩文是世宗大王于1443年创制的。百姓们从此能够轻松地学习文字。"));
        add(new Article(2, "seollal-customs", "민속", "설날 풍습", "설날에 가족이 함께하는 일", "2024-02-10", "이서연",
                List.of(
                        s("설날에는 가족이 모여 차례를 지낸다.",
                                w("설날에는", m("설날", "native", null, "Lunar New Year's Day", "春节"), m("에", "grammar", null, "on (time)", "在（时间）"), topicNeun),
                                w("가족이", m("가족", "sino", "家族", "family", "家人"), subjI),
                                w("모여", m("모이", "native", null, "to gather", "聚集"), m("어", "grammar", null, "connective ending", "连接词尾")),
                                w("차례를", m("차례", "sino", "茶禮", "ancestral memorial rite", "茶礼"), objReul),
                                w("지낸다.", m("지내", "native", null, "to hold (a rite)", "举行"), plain)),
                        s("아이들은 어른들께 세배를 한다.",
                                w("아이들은", m("아이", "native", null, "child", "孩子"), plural, topicEun),
                                w("어른들께", m("어른", "native", null, "elder, adult", "长辈"), plural, m("께", "grammar", null, "to (honorific)", "向（敬语）")),
                                w("세배를", m("세배", "sino", "歲拜", "New Year's bow", "拜年礼"), objReul),
                                w("한다.", m("하", "native", null, "to do", "做"), plain))),
                "설-랄-레-는 가-조-기 모-여 차-례-를 지-낸-다. 아-이-드-른 어-른-들-께 세-배-를 한-다.",
                "seol-la-re-neun ga-jo-gi mo-yeo cha-rye-reul ji-naen-da. a-i-deu-reun eo-reun-deul-kke se-bae-reul han-da.",
                "On Seollal, the family gathers and holds the ancestral rite. Children give a New Year's bow to their elders.",
                "春节时家人团聚举行茶礼。孩子们向长辈行拜年礼。"));
        add(new Article(3, "kimjang-kimchi", "음식", "김장과 김치", "겨울을 준비하는 김장 이야기", "2024-01-15", "박지호",
                List.of(
                        s("김치는 배추와 고춧가루로 만든다.",
                                w("김치는", m("김치", "native", null, "kimchi", "泡菜"), topicNeun),
                                w("배추와", m("배추", "native", null, "napa cabbage", "白菜"), m("와", "grammar", null, "and", "和")),
                                w("고춧가루로", m("고춧가루", "native", null, "red chili powder", "辣椒粉"), m("로", "grammar", null, "with, by means of", "用")),
                                w("만든다.", m("만들", "native", null, "to make", "制作"), plain)),
                        s("겨울이 오기 전에 김장을 한다.",
                                w("겨울이", m("겨울", "native", null, "winter", "冬天"), subjI),
                                w("오기", m("오", "native", null, "to come", "来"), m("기", "grammar", null, "nominalizer", "名词化词尾")),
                                w("전에", m("전", "sino", "前", "before", "之前"), m("에", "grammar", null, "at (time)", "在（时间）")),
                                w("김장을", m("김장", "sino", "沈藏", "making kimchi for the winter", "腌越冬泡菜"), objEul),
                                w("한다.", m("하", "native", null, "to do", "做"), plain))),
                "김-치-는 배-추-와 고-춛-까-루-로 만-든-다. 겨-우-리 오-기 저-네 김-장-을 한-다.",
                "gim-chi-neun bae-chu-wa go-chut-kka-ru-ro man-deun-da. gyeo-u-ri o-gi jeo-ne gim-jang-eul han-da.",
                "Kimchi is made with napa cabbage and red chili powder. Before winter comes, families make kimjang.",
                "泡菜用白菜和辣椒粉制作。冬天来临之前要腌制越冬泡菜。"));
    }
}
