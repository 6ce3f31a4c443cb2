package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.galtaza.R;

import kotlin.Unit;

/**
 * The password form's submit: two different new entries are refused at once (the confirmation's
 * error); otherwise the errors are cleared and the view model checks and sends the change, whose
 * status PasswordStateObserver maps back onto the fields.
 */
public final class CompositionBenchmarkController implements JobCompletionListener {
    public final Context context;
    public final InputState form;
    public final MutableState newPassword;
    public final MutableState confirmPassword;
    public final MutableState confirmPasswordError;
    public final MutableState newPasswordError;
    public final MutableState oldPassword;

    public CompositionBenchmarkController(Context context, InputState form, MutableState newPassword, MutableState confirmPassword,
            MutableState confirmPasswordError, MutableState newPasswordError, MutableState oldPassword) {
        this.context = context;
        this.form = form;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.confirmPasswordError = confirmPasswordError;
        this.newPasswordError = newPasswordError;
        this.oldPassword = oldPassword;
    }

    @Override
    public Object run() {
        String entered = (String) newPassword.getValue();
        String confirmed = (String) confirmPassword.getValue();
        if (!entered.equals(confirmed)) {
            confirmPasswordError.setValue(context.getString(R.string.passwords_differ));
            return Unit.INSTANCE;
        }
        newPasswordError.setValue(null);
        confirmPasswordError.setValue(null);
        form.changePassword((String) oldPassword.getValue(), entered, confirmed);
        return Unit.INSTANCE;
    }
}
