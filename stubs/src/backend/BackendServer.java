package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, whose servers can't be had: one small HTTP server on the JDK's
 * HttpServer that keeps its data in memory and does the real work of the endpoints that the app's
 * jobs call. Each area of endpoints is a class of this package that registers its routes here.
 * Run it with `java -cp <stubs jar>:<gson> backend.BackendServer [port]` (default 8080).
 */
public final class BackendServer {
    /** One registered endpoint; path parts written {name} match any one segment. */
    private record Route(String method, String[] parts, Handler handler) {
    }

    public interface Handler {
        void handle(Call call) throws IOException;
    }

    static final Gson GSON = new Gson();
    private final HttpServer http;
    /** The public port: WebSocket endpoints, and a pipe to http for everything else. */
    final WebSocketFront front;
    private final List<Route> routes = new ArrayList<>();
    /** Users by id; each area keeps its own data in its own class. */
    public final Accounts accounts = new Accounts(this);
    /** Mentors and their time slots; lessons; lesson transcripts and their WebSocket. */
    public final Mentors mentors;
    public final Lessons lessons;
    public final Transcripts transcripts;
    public final Voice voice = new Voice(this);
    public final Articles articles;
    public final Applications applications = new Applications(this);
    public final Messages messages = new Messages(this);
    public final Reports reports = new Reports(this);
    final ChatProfiles chatProfiles = new ChatProfiles(this);
    /** Generated media files (push tasks fetch them). */
    public final Media media = new Media(this);

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        front = new WebSocketFront(port, http.getAddress().getPort());
        mentors = new Mentors(this);
        lessons = new Lessons(this);
        transcripts = new Transcripts(this);
        new SignIn(this);
        new Profile(this);
        articles = new Articles(this);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("backend listening on " + server.url());
    }

    public void start() {
        http.start();
        front.start();
    }

    public void stop() {
        front.stop();
        http.stop(0);
    }

    public String url() {
        return "http://localhost:" + front.port();
    }

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path.substring(1).split("/"), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(1).split("/");
        try {
            for (Route route : routes) {
                Map<String, String> params = match(route.parts, parts);
                if (params != null && route.method.equals(exchange.getRequestMethod())) {
                    route.handler.handle(new Call(this, exchange, params));
                    return;
                }
            }
            new Call(this, exchange, Map.of()).error(404, "no such endpoint");
        } catch (RuntimeException e) {
            new Call(this, exchange, Map.of()).error(500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            if (pattern[i].startsWith("{")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
            } else if (!pattern[i].equals(parts[i])) {
                return null;
            }
        }
        return params;
    }

    /** One request and its answer. */
    public static final class Call {
        public final BackendServer server;
        public final HttpExchange exchange;
        private final Map<String, String> pathParams;
        private byte[] body;

        Call(BackendServer server, HttpExchange exchange, Map<String, String> pathParams) {
            this.server = server;
            this.exchange = exchange;
            this.pathParams = pathParams;
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public String query(String name) {
            String q = exchange.getRequestURI().getRawQuery();
            if (q == null) {
                return null;
            }
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                if (key.equals(name)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public byte[] body() throws IOException {
            if (body == null) {
                body = exchange.getRequestBody().readAllBytes();
            }
            return body;
        }

        public JsonObject json() throws IOException {
            JsonElement e = GSON.fromJson(new String(body(), StandardCharsets.UTF_8), JsonElement.class);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The signed-in user of the bearer token, or null. */
        public Accounts.User user() {
            String auth = header("Authorization");
            return auth == null ? null : server.accounts.byToken(auth.replaceFirst("^Bearer ", ""));
        }

        public void respond(int code, Object value) throws IOException {
            respond(code, "application/json; charset=utf-8", (value instanceof String s ? s : GSON.toJson(value)).getBytes(StandardCharsets.UTF_8));
        }

        /** A body of the given content type (JSON, or a file: audio, a picture). */
        public void respond(int code, String contentType, byte[] out) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }

        public void error(int code, String message) throws IOException {
            JsonObject o = new JsonObject();
            o.addProperty("detail", message);
            respond(code, o);
        }
    }
}
