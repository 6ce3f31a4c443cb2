package app.ui;

import kotlinx.serialization.json.Json;

/** kotlinx-serialization's Json under the name the sources call it by: parses a JSON text. */
public final class JsonCodec {
    private JsonCodec() {
    }

    public static Object decode(String text, Object unused) {
        return Json.Default.parseToJsonElement(text);
    }
}
