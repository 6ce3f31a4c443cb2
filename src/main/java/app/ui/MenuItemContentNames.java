package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;

/** Joins for MenuItemContent only (imported name by name there). */
public final class MenuItemContentNames {
    private MenuItemContentNames() {
    }

    /** Compose's updateChangedFlags under the name the restart lambda calls it. */
    public static final class ChangedFlags {
        private ChangedFlags() {
        }

        public static int update(int flags) {
            return Flags.updateChangedFlags(flags);
        }
    }

    /** The composable MenuItemContent restarts; it is named nowhere else, so what it draws is in no source. */
    public static final class MenuItemScreen {
        private MenuItemScreen() {
        }

        public static void render(List items, List extraItems, String title, String subtitle, float value, String label,
                ClickAction onPrimaryClick, ClickAction onSecondaryClick, ButtonContent shape, ClickAction onItemClick,
                ButtonContent trailingShape, String text, String hint, boolean enabled, ClickAction startContent,
                ClickAction onDismiss, boolean expanded, Modifier modifier, Composer composer, int changed, int changed1,
                int defaults) {
            throw new UnsupportedOperationException("MenuItemScreen.render: the composable (21 arguments) is in no source");
        }
    }
}
