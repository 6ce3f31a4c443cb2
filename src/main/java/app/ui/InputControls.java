/*
 * Draws the password form's submit button inside a Compose restart group so that it can recompose
 * on its own.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** edit_profile's form controls; inputButton is the password form's submit button (VoiceSelectionParts.InputButton). */
public final class InputControls {
    private InputControls() {
    }

    public static void inputButton(Modifier modifier, InputState inputState, ButtonContent onSubmit, Composer composer, int changed, int force) {
        composer = composer.startRestartGroup(-1402315862);
        VoiceSelectionPartsKt.InputButton(modifier, inputState, onSubmit, composer, 0);
        ScopeUpdateScope scope = composer.endRestartGroup();
        // A null scope means there is nothing to restart; otherwise ActionInvoker keeps the same
        // arguments so Compose can call the button again.
        if (scope != null) {
            scope.updateScope((Function2) new ActionInvoker(modifier, inputState, onSubmit, changed, force));
        }
    }
}
