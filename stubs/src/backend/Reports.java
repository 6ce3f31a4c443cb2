package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports of content or users: POST /reports {reason, details, reportedUserId, messageId} from the
 * signed-in user. A report without a reason is refused.
 */
public final class Reports {
    public record Report(int reporter, Integer reportedUserId, String messageId, String reason, String details) {
    }

    public final List<Report> received = new CopyOnWriteArrayList<>();

    Reports(BackendServer server) {
        server.route("POST", "/reports", this::report);
    }

    private void report(BackendServer.Call call) throws IOException {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, "Not authenticated");
            return;
        }
        JsonObject body = call.json();
        String reason = body.has("reason") && !body.get("reason").isJsonNull() ? body.get("reason").getAsString() : "";
        if (reason.isBlank()) {
            call.error(400, "A reason is required");
            return;
        }
        String details = body.has("details") && !body.get("details").isJsonNull() ? body.get("details").getAsString() : "";
        String messageId = body.has("messageId") && !body.get("messageId").isJsonNull() ? body.get("messageId").getAsString() : null;
        Report report = new Report(user.id, Messages.id(body, "reportedUserId"), messageId, reason, details);
        received.add(report);
        JsonObject out = new JsonObject();
        out.addProperty("id", received.size());
        call.respond(201, out);
    }
}
