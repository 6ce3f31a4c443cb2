package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * The edit_profile forms' submit labels (a Button's RowScope content): kind 1 the username's
 * (status: a UsernameStatus), kind 2 the password's (a PasswordChangeStatus); a spinner while the
 * change runs. The second state is the form's field, which the label does not read.
 */
public final class ButtonIconAction implements ComposableContent {
    public final MutableState status;
    public final MutableState field;
    public final byte kind;

    public ButtonIconAction(MutableState status, MutableState field, byte kind) {
        this.status = status;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Object value = status.getValue();
        boolean running = kind == 1 ? value == UsernameStatus.USERNAME_CHANGING : value == PasswordChangeStatus.PASSWORD_CHANGING;
        PasswordFormViews.SubmitLabel(running, composer, 0);
        return Unit.INSTANCE;
    }
}
