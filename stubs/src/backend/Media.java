package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend's generated media files (narrations the server made in a user's voice), served by
 * the path a push names: GET /uploads/generated/{name}.
 */
public final class Media {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Media(BackendServer server) {
        server.route("GET", "/uploads/generated/{name}", call -> {
            byte[] bytes = files.get(call.path("name"));
            if (bytes == null) {
                call.error(404, "no such file");
                return;
            }
            call.respond(200, "audio/mpeg", bytes);
        });
    }

    /** Keeps a generated file; returns the path the app fetches it by. */
    public String put(String name, byte[] bytes) {
        files.put(name, bytes);
        return "/uploads/generated/" + name;
    }
}
