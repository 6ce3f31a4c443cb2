package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

/** foundation's size modifiers (SizeKt) under the name R8 merged them into. */
public final class AppDispatchers {
    private AppDispatchers() {
    }

    public static Modifier fillWidth(Modifier modifier, float fraction) {
        return SizeKt.fillMaxWidth(modifier, fraction);
    }

    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return SizeKt.fillMaxWidth(modifier, fraction);
    }

    public static final Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
}
