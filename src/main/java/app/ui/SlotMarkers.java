package app.ui;

import androidx.compose.runtime.Composer;

/** Composer.Empty, the value rememberedValue() gives for a slot not yet written. */
public final class SlotMarkers {
    private SlotMarkers() {
    }

    public static final Object empty = Composer.Companion.getEmpty();
}
