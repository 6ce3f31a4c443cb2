/*
 * Supplies a value from a response's headers: a nonzero kind parses the Content-Type header, and
 * zero delegates to LessonLayout.fromHeaders.
 */
package app.ui;

import java.util.regex.Pattern;

public final class ContentTypeProvider implements ButtonContent {

    public final byte kind;
    public final ResponseHolder response;

    public ContentTypeProvider(ResponseHolder response, byte kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final Object provide() {
        byte caseKind = this.kind;
        ResponseHolder response = this.response;

        // A missing header, or one that Flags.parse rejects with IllegalArgumentException, yields
        // null instead of an exception.
        if (caseKind != 0) {
            String str = response.headers.get("Content-Type");
            ContentType contentType = null;
            if (str != null) {
                Pattern token = ContentType.TOKEN;
                try {
                    contentType = Flags.parse(str);
                } catch (IllegalArgumentException ignored) {
                }
            }
            return contentType;
        }

        LoggingLevel level = LoggingLevel.DEFAULT;
        return LessonLayout.fromHeaders(response.headers);
    }
}
