package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * material3's DropdownMenuItem as the compiled callers call it: its text, the click, modifier,
 * leading icon, enabled, colours and content padding; default mask bit 2 leaves the modifier, 3
 * the leading icon (none) and 5 enabled (true) at their defaults, colours and padding stay the
 * theme's.
 */
public final class MenuItems {
    private MenuItems() {
    }

    public static void item(Scope2 text, Function0 onClick, Modifier modifier, Scope2 leadingIcon, boolean enabled, Object colors, Object contentPadding,
            Composer composer, int changed, int defaults) {
        ReaderJoins.DropdownMenuItemJoin(text, onClick, (defaults & 4) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier,
                (defaults & 8) != 0 ? null : leadingIcon, (defaults & 32) != 0 || enabled, composer, 0);
    }
}
