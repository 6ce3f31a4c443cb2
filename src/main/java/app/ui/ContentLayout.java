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
}
