package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

/** Compose's size modifiers (SizeKt) under the minified name the consultation list uses; sizes in dp. */
public final class d64 {
    private d64() {
    }

    /** fillMaxSize() of the empty modifier. */
    public static final Modifier c = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);

    public static Modifier d(Modifier modifier, float fraction) {
        return ChatScreensJoins.fillMaxWidth(modifier, fraction);
    }

    public static Modifier e(Modifier modifier, float height) {
        return ChatScreensJoins.height(modifier, height);
    }

    public static Modifier j(Modifier modifier, float size) {
        return ChatScreensJoins.size(modifier, size);
    }
}
