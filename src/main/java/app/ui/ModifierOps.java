package app.ui;

/** Compose's materializeModifier (see LayoutHelper), under the name some sources use. */
public final class ModifierOps extends LayoutHelper {
    private ModifierOps() {
    }

    /** clickable with its default mask, as the compiled callers pass it (mask, onClick, modifier, label, enabled). */
    public static androidx.compose.ui.Modifier clickable(int defaults, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            String onClickLabel, boolean enabled) {
        return ChatScreensJoins.clickable(modifier, onClick);
    }
}
