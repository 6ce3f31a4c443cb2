package app.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Screen functions that R8 merged into one class; Sheet is forgot_password (see
 * AuthScreens.ForgotPasswordRoute), Content is voice_selection (VoiceSelectionScreen).
 */
public final class SeminarRatingSheet {
    private SeminarRatingSheet() {
    }

    public static void Sheet(ForgotPasswordViewModel viewModel, ButtonContent onBack, Composer composer, int changed) {
        AuthScreensKt.ForgotPasswordRoute(viewModel, (Function0) onBack, composer, 0);
    }

    public static void Content(Function1 onNavigate, int selectedTab, PagerState pagerState, Function1 onTabSelected,
            Function0 onBack, Modifier modifier, ViewModel speechViewModel, Composer composer, int changed) {
        VoiceSelectionScreen.Content(onNavigate, selectedTab, pagerState, onTabSelected, onBack, modifier, speechViewModel, composer, changed);
    }
}
