package app.ui;

import androidx.compose.ui.Modifier;

/** Compose's size modifiers (foundation.layout.SizeKt) under the name some sources use; sizes in dp. */
public final class SizeModifiers {
    private SizeModifiers() {
    }

    public static final Modifier FILL_MAX_WIDTH = d64.d(Modifier.Companion, 1.0f);

    public static Modifier size(Modifier modifier, float size) {
        return d64.j(modifier, size);
    }
}
