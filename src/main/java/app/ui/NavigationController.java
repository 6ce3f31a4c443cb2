package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * The password form's field slots: kinds 22, 17 and 19 are the show/hide icons of the current, new
 * and confirmed password (state: whether it is shown); 16, 18 and 20 the errors under them.
 */
public final class NavigationController implements TwoArgFunction {
    public final MutableState state;
    public final byte kind;

    public NavigationController(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 16:
            case 18:
            case 20:
                PasswordFormViews.FieldError(state, composer, 0);
                break;
            default:
                PasswordFormViews.VisibilityToggle(state, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
