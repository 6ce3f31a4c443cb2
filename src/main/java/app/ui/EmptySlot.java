package app.ui;

import androidx.compose.runtime.Composer;

/** Composer.Companion.Empty (what rememberedValue gives for a slot with nothing yet) under the sources' name. */
public final class EmptySlot {
    public static final Object VALUE = Composer.Companion.getEmpty();

    private EmptySlot() {
    }
}
