package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.TypographyKt;

/**
 * Compose's composableLambda (a composable lambda kept in the composition under its key), as R8
 * left it in the compiled callers, and other static members that R8 merged into this class.
 */
public final class ComposableLambdaFactory {
    private ComposableLambdaFactory() {
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    public static ComposableLambda create(int key, Object block, Composer composer) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    public static ComposableLambda f0(int key, Object block, Composer composer) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    /** The background modifier: a colour's packed bits in a shape. */
    public static androidx.compose.ui.Modifier z(androidx.compose.ui.Modifier modifier, long color, androidx.compose.ui.graphics.Shape shape) {
        return ChatScreensJoins.background(modifier, color, shape);
    }

    /** The modifier, clipped to the shape. */
    public static androidx.compose.ui.Modifier clip(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }

    /** A plain label (ContentSlot's kind 0). */
    public static void composable(String label, Composer composer, int changed) {
        LessonJoins.Label(label, null, composer, changed);
    }

    /** A label in the label style (ContentSlot's kind 1). */
    public static void composableLabeled(String label, Composer composer, int changed) {
        LessonJoins.Label(label, ((androidx.compose.material3.Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge(), composer, changed);
    }

    /** The account tab (Routes.AccountRoute): its links to edit_profile, voice_selection and apply, and where log-out leads. */
    public static void Content(androidx.compose.ui.Modifier modifier, LogoutHandler logout, ButtonContent onEditProfile,
            ButtonContent onVoiceSelection, ButtonContent onApply, ButtonContent onLoggedOut, Composer composer, int changed) {
        RoutesKt.AccountRoute(modifier, logout, onEditProfile, onVoiceSelection, onApply, onLoggedOut, composer, changed);
    }
}
