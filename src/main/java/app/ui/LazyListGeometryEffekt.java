package app.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * Static members that R8 merged into one class: the background modifier (a colour's packed bits at
 * an alpha, in a shape), and the label and icon of the reader overlay's menu item (MenuSlot).
 */
public final class LazyListGeometryEffekt {
    private LazyListGeometryEffekt() {
    }

    public static final Scope2 MENU_LABEL = new MenuSlot(6);
    public static final Scope2 MENU_LEADING = new MenuSlot(7);

    public static Modifier background(Modifier modifier, float alpha, long color, Shape shape) {
        return ChatScreensJoins.background(modifier, ChatScreensJoins.copyAlpha(color, alpha), shape);
    }
}
