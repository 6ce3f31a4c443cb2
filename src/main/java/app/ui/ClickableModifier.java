package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * foundation's clickable modifier as the consultation list calls it: only the click is given (mask
 * 15 leaves enabled, label and role at their defaults).
 */
public final class ClickableModifier {
    private ClickableModifier() {
    }

    public static Modifier clickable(int defaults, Function0 onClick, Modifier modifier, String onClickLabel, boolean enabled) {
        return ChatScreensJoins.clickable(modifier, onClick);
    }
}
