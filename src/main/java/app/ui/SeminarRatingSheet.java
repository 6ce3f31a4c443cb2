package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/**
 * Screen functions that R8 merged into one class; Sheet is forgot_password (see
 * AuthScreens.ForgotPasswordRoute).
 */
public final class SeminarRatingSheet {
    private SeminarRatingSheet() {
    }

    public static void Sheet(ForgotPasswordViewModel viewModel, ButtonContent onBack, Composer composer, int changed) {
        AuthScreensKt.ForgotPasswordRoute(viewModel, (Function0) onBack, composer, 0);
    }
}
