package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * Static members that R8 merged into one class; content is the welcome screen (see
 * AuthScreens.WelcomeScreen).
 */
public class ContentLayout {
    ContentLayout() {
    }

    public static void content(Modifier modifier, ButtonContent onContinue, Composer composer, int changed) {
        AuthScreensKt.WelcomeScreen(modifier, (Function0) onContinue, composer, 0);
    }

    /** The labels and icons of the apply form's introduction-media menus (ContentLambda2 kinds 5 and 6; MenuSlot). */
    public static final Scope2 FIRST_MENU_PRIMARY_LABEL = new MenuSlot(0);
    public static final Scope2 FIRST_MENU_PRIMARY_LEADING = new MenuSlot(1);
    public static final Scope2 FIRST_MENU_SECONDARY_LABEL = new MenuSlot(2);
    public static final Scope2 SECOND_MENU_PRIMARY_LABEL = new MenuSlot(3);
    public static final Scope2 SECOND_MENU_PRIMARY_LEADING = new MenuSlot(4);
    public static final Scope2 SECOND_MENU_SECONDARY_LABEL = new MenuSlot(5);

    /** verticalScroll with the given state. */
    public static Modifier scroll(Modifier modifier, androidx.compose.foundation.ScrollState state) {
        return androidx.compose.foundation.ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    /** rememberScrollState starting at the top. */
    public static androidx.compose.foundation.ScrollState rememberScroll(Composer composer) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
