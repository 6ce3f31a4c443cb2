/*
 * Forwards two screen calls to their composables and wraps two voice-selection parts in restart
 * groups so each part can be redrawn on its own. Each wrapper opens a group, draws the part and
 * closes the group. When the runtime returns a scope, the wrapper registers a lambda that holds
 * the same arguments, so recomposition can call the part again.
 */
package app.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Screen functions that R8 merged into one class; Sheet is forgot_password (see
 * AuthScreens.ForgotPasswordRoute), Content is voice_selection (VoiceSelectionScreen).
 */
public final class SeminarRatingSheet {
    private SeminarRatingSheet() {
    }

    public static void Sheet(ForgotPasswordViewModel viewModel, ButtonContent onBack, Composer composer, int changed) {
        // onBack must also implement Function0, or the cast throws; 0 replaces changed.
        AuthScreensKt.ForgotPasswordRoute(viewModel, (Function0) onBack, composer, 0);
    }

    public static void Content(Function1 onNavigate, int selectedTab, PagerState pagerState, Function1 onTabSelected,
            Function0 onBack, Modifier modifier, ViewModel speechViewModel, Composer composer, int changed) {
        // Forwards every argument, changed included.
        VoiceSelectionScreen.Content(onNavigate, selectedTab, pagerState, onTabSelected, onBack, modifier, speechViewModel, composer, changed);
    }

    /** An on-device voice of the voices tab (VoiceSelectionParts.VoiceOptionRow); ContentLambda redraws it. */
    public static void voiceOption(OnDeviceTtsVoice voice, boolean selected, ClickAction onSelect, boolean playing, in1 onPreview,
            Modifier modifier, Composer composer, int changed) {
        // startRestartGroup returns the composer for the group's body. The key must stay the same
        // across compositions, and endRestartGroup must follow.
        composer = composer.startRestartGroup(-2101458305);
        VoiceSelectionPartsKt.VoiceOptionRow(voice, selected, onSelect, playing, onPreview, modifier, composer, 0);
        ScopeUpdateScope scope = composer.endRestartGroup();
        // A scope comes back only when the group can be recomposed by itself; its lambda carries
        // the same arguments so that voiceOption can run again.
        if (scope != null) {
            scope.updateScope((Function2) new ContentLambda(voice, selected, onSelect, playing, onPreview, modifier, changed));
        }
    }

    /** The button that stores the chosen voice (VoiceSelectionParts.VoiceSelectionButton); ActionInvoker redraws it. */
    public static void voiceSelectionButton(VoiceSelectionUiState state, ButtonContent onConfirm, Modifier modifier, Composer composer,
            int changed, int force) {
        // Same restart-group steps as voiceOption, with force kept in the redraw lambda alongside
        // changed.
        composer = composer.startRestartGroup(1244739262);
        VoiceSelectionPartsKt.VoiceSelectionButton(state, onConfirm, modifier, composer, 0);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new ActionInvoker(state, onConfirm, modifier, changed, force));
        }
    }
}
