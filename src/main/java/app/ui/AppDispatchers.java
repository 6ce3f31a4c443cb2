/*
 * Gives size modifiers under several names. Each method hands its modifier and a fraction or dp
 * value on to foundation's SizeKt, or to the shared helpers in ChatScreensJoins and SizeModifiers.
 * The static fields hold fill modifiers built once on the empty modifier. Several members are the
 * same call under two or three names: fillWidth and fillMaxWidth, e and height, j, size and
 * sizeOf, and c and FILL_MAX_SIZE.
 */
package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

/** foundation's size modifiers (SizeKt) under the name R8 merged them into. */
public final class AppDispatchers {
    private AppDispatchers() {
    }

    /**
     * A fraction of 1.0 fills the whole available width, and 0.5 takes half of it.
     */
    public static Modifier fillWidth(Modifier modifier, float fraction) {
        return SizeKt.fillMaxWidth(modifier, fraction);
    }

    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return SizeKt.fillMaxWidth(modifier, fraction);
    }

    /** fillMaxSize() of the empty modifier. */
    public static final Modifier c = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);

    public static Modifier e(Modifier modifier, float height) {
        return ChatScreensJoins.height(modifier, height);
    }

    public static Modifier j(Modifier modifier, float size) {
        return ChatScreensJoins.size(modifier, size);
    }

    /**
     * This field shares its name with the fillWidth method, and Java tells the two apart because
     * one is a field and the other a method.
     */
    public static final Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);

    public static Modifier size(Modifier modifier, float size) {
        return ChatScreensJoins.size(modifier, size);
    }

    public static Modifier width(Modifier modifier, float width) {
        return SizeModifiers.width(modifier, width);
    }

    public static Modifier sizeOf(Modifier modifier, float size) {
        return ChatScreensJoins.size(modifier, size);
    }

    public static final Modifier FILL_MAX_SIZE = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);

    public static Modifier height(Modifier modifier, float height) {
        return ChatScreensJoins.height(modifier, height);
    }
}
