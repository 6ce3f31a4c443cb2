/*
 * Captures every argument of one MenuItemScreen.render call so the screen can be drawn again later
 * with the same values. invoke takes the Composer as its first argument and ignores the integer in
 * the second. It passes the stored flag words back through ChangedFlags.update. It then calls
 * render with the stored lists, texts, click actions, button contents, flags and modifier. The
 * call always returns VoidResult.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.MenuItemContentNames.ChangedFlags;
import app.ui.MenuItemContentNames.MenuItemScreen;
import java.util.List;

public final class MenuItemContent implements TwoArgFunction {
    public final List items;
    public final List extraItems;
    public final String title;
    public final String subtitle;
    public final float value;
    public final String label;
    public final ClickAction onPrimaryClick;
    public final ClickAction onSecondaryClick;
    public final ButtonContent shape;
    public final ClickAction onItemClick;
    public final ButtonContent trailingShape;
    public final String text;
    public final String hint;
    public final boolean enabled;
    public final ClickAction startContent;
    public final ClickAction onDismiss;
    public final boolean expanded;
    public final Modifier modifier;
    /**
     * changed and changed1 hold the per-parameter change bits split across two words, since render
     * takes more parameters than one word covers. defaults is passed through untouched.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public MenuItemContent(List list, List list2, String str, String str2, float f, String str3, ClickAction clickAction, ClickAction clickAction2, ButtonContent buttonContent, ClickAction clickAction3, ButtonContent buttonContent2, String str4, String str5, boolean z, ClickAction clickAction4, ClickAction clickAction5, boolean z2, Modifier modifier, int i, int i2, int i3) {
        this.items = list;
        this.extraItems = list2;
        this.title = str;
        this.subtitle = str2;
        this.value = f;
        this.label = str3;
        this.onPrimaryClick = clickAction;
        this.onSecondaryClick = clickAction2;
        this.shape = buttonContent;
        this.onItemClick = clickAction3;
        this.trailingShape = buttonContent2;
        this.text = str4;
        this.hint = str5;
        this.enabled = z;
        this.startContent = clickAction4;
        this.onDismiss = clickAction5;
        this.expanded = z2;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set only in the first word, the bit the composables here pass to shouldExecute
        // as the force flag, so the re-run is not skipped.
        int i = ChangedFlags.update(this.changed | 1);
        int i1 = ChangedFlags.update(this.changed1);
        MenuItemScreen.render(this.items, this.extraItems, this.title, this.subtitle, this.value, this.label, this.onPrimaryClick, this.onSecondaryClick, this.shape, this.onItemClick, this.trailingShape, this.text, this.hint, this.enabled, this.startContent, this.onDismiss, this.expanded, this.modifier, composer, i, i1, this.defaults);
        return VoidResult.INSTANCE;
    }
}
