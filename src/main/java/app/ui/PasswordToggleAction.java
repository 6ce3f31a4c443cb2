/*
 * Draws the password visibility icon with an accessibility description that follows a boolean
 * state. The mode byte picks a branch, but both branches do the same work. Because the state is
 * read during composition, a change to it redraws the icon with the other label.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class PasswordToggleAction implements TwoArgFunction {
    /**
     * Any value other than 0 takes the default branch.
     */
    public final byte mode;
    public final ImageVector label;
    public final State passwordVisible;

    public PasswordToggleAction(ImageVector icon, State mutableFlag, byte b) {
        this.mode = b;
        this.label = icon;
        this.passwordVisible = mutableFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Drawing is skipped only when the flag's low two bits are exactly 2, meaning
                // unchanged and not forced.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // true yields "Hide password" and false yields "Show password".
                    String str = ((Boolean) this.passwordVisible.getValue()).booleanValue() ? "Hide password" : "Show password";
                    IconComposable.show(this.label, str, null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return VoidResult.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    String str2 = ((Boolean) this.passwordVisible.getValue()).booleanValue() ? "Hide password" : "Show password";
                    IconComposable.show(this.label, str2, null, 0L, composer2, 0, 12);
                } else {
                    composer2.skipToGroupEnd();
                }
                return VoidResult.INSTANCE;
        }
    }
}
