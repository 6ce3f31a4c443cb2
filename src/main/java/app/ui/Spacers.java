package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Compose's Spacer, the composer first, as the compiled callers call it. */
public final class Spacers {
    private Spacers() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        ReaderJoins.SpacerJoin(modifier, composer, 0);
    }
}
