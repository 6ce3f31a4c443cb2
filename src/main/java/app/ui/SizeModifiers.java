/*
 * Gathers Compose size modifiers in one class: two ready full-width and full-size modifiers, and
 * static helpers that take a modifier and a dp size or fraction and return the chained modifier.
 * The fraction helpers call foundation's fillMaxWidth directly; size, height and width pass the
 * work to other classes.
 */
package app.ui;

import androidx.compose.ui.Modifier;

/** Compose's size modifiers (foundation.layout.SizeKt) under the name some sources use; sizes in dp. */
public final class SizeModifiers {
    private SizeModifiers() {
    }

    public static final Modifier FILL_MAX_WIDTH = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);

    public static Modifier size(Modifier modifier, float size) {
        return ChatScreensJoins.size(modifier, size);
    }

    public static final Modifier FILL_MAX_SIZE = androidx.compose.foundation.layout.SizeKt.fillMaxSize(EmptyModifier.INSTANCE, 1.0F);
    /**
     * fillAll is the same instance as FILL_MAX_SIZE, so both names give one shared modifier.
     */
    public static final Modifier fillAll = FILL_MAX_SIZE;

    /**
     * fillWidth, fill and fillMaxWidth behave alike: 0.5f gives half the incoming maximum width.
     */
    public static Modifier fillWidth(Modifier modifier, float fraction) {
        return androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, fraction);
    }

    public static Modifier fill(Modifier modifier, float fraction) {
        return androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, fraction);
    }

    public static Modifier height(Modifier modifier, float height) {
        return ChatScreensJoins.height(modifier, height);
    }

    public static Modifier width(Modifier modifier, float width) {
        return ApplyFormPartsKt.width(modifier, width);
    }

    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, fraction);
    }
}
