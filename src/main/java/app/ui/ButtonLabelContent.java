/*
 * Draws the text of one of three buttons, chosen by kind, and adds a small spinner after it while
 * the shared progress state reports the action that button starts. Compose calls invoke with the
 * composer and changed flags. When nothing needs redrawing it skips the group. Otherwise it emits
 * the label text and then either draws the spinner or emits nothing, inside a replace group whose
 * key differs between those two cases and between the buttons.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.galtaza.R;

public final class ButtonLabelContent implements ComposableContent {
    public final byte kind;
    public final State progress;
    public final ColorPalette palette;

    public ButtonLabelContent(ColorPalette palette, State mutableState, byte kind) {
        this.kind = kind;
        this.palette = palette;
        this.progress = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String label;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The first argument is false only when (intValue & 17) == 16, for example 16 or 18, and
        // true for 0, 1 or 17; when shouldExecute returns false the earlier output is kept by
        // skipping to the group end.
        if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Kind 0 is the resend-confirmation button, 1 the submit button, and any other value
            // the return-to-login button.
            switch (this.kind) {
                case 0:
                    TextComposable.text(ResultUtils.string(R.string.resend_confirmation_email, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    // The spinner shows only when inProgress is true and the label is non-null and
                    // equal to this button's text, so a pending "Updating" does not spin the
                    // resend button.
                    if (((ProgressState) this.progress.getValue()).inProgress && (label = ((ProgressState) this.progress.getValue()).label) != null && StringSplitter.isEqual("Sending", label)) {
                        composer.startReplaceGroup(181389649);
                        Spinner.draw(LinearInterpolation.withPadding(BaseModifier.INSTANCE, 8.0f, 0.0f, 0.0f, 0.0f, 14), this.palette.onPrimary, 2.0f, 0L, 0, composer, 390, 24);
                    } else {
                        composer.startReplaceGroup(176323288);
                    }
                    composer.endReplaceGroup();
                    break;
                case 1:
                    TextComposable.text(ResultUtils.string(R.string.submit, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    if (((ProgressState) this.progress.getValue()).inProgress && (label = ((ProgressState) this.progress.getValue()).label) != null && StringSplitter.isEqual("Updating", label)) {
                        composer.startReplaceGroup(2129407053);
                        Spinner.draw(LinearInterpolation.withPadding(BaseModifier.INSTANCE, 8.0f, 0.0f, 0.0f, 0.0f, 14), this.palette.onPrimary, 2.0f, 0L, 0, composer, 390, 24);
                    } else {
                        composer.startReplaceGroup(2121673452);
                    }
                    composer.endReplaceGroup();
                    break;
                default:
                    TextComposable.text(ResultUtils.string(R.string.return_to_login, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    if (((ProgressState) this.progress.getValue()).inProgress && (label = ((ProgressState) this.progress.getValue()).label) != null && StringSplitter.isEqual("Logging out", label)) {
                        composer.startReplaceGroup(2025096945);
                        // This button's spinner uses palette.primary, while the other two use
                        // onPrimary.
                        Spinner.draw(LinearInterpolation.withPadding(BaseModifier.INSTANCE, 8.0f, 0.0f, 0.0f, 0.0f, 14), this.palette.primary, 2.0f, 0L, 0, composer, 390, 24);
                    } else {
                        composer.startReplaceGroup(2016510038);
                    }
                    composer.endReplaceGroup();
                    break;
            }
        }
        return UnitResult.INSTANCE;
    }
}
