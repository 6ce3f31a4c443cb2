/*
 * Coroutine block that reacts to the latest password-change status in resultState by updating form
 * state. It acts only when requiresOldPassword is false and the status is not null. An incorrect
 * old password puts the status message into oldPasswordError. Success clears the three text fields
 * and both error states. A too-short password sets the message both as toast text and as
 * newPasswordError, and any other status changes nothing. invoke builds a fresh instance through
 * create and runs invokeSuspend once, always returning Unit.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PasswordStateObserver extends SuspendLambdaBase implements Function2 {

    public final boolean requiresOldPassword;
    public final MutableState resultState;
    public final Context context;
    public final MutableState oldPasswordError;
    public final MutableState newPassword;
    public final MutableState oldPasswordField;
    public final MutableState newPasswordError;
    public final MutableState confirmPassword;
    public final MutableState toastMessage;

    public PasswordStateObserver(boolean requiresOldPassword, MutableState resultState, Context context,
                                 MutableState oldPasswordError, MutableState newPassword, MutableState oldPasswordField,
                                 MutableState newPasswordError, MutableState confirmPassword, MutableState toastMessage,
                                 Continuation continuation
    ) {

        super(2, continuation);

        this.requiresOldPassword = requiresOldPassword;
        this.resultState = resultState;
        this.context = context;
        this.oldPasswordError = oldPasswordError;
        this.newPassword = newPassword;
        this.oldPasswordField = oldPasswordField;
        this.newPasswordError = newPasswordError;
        this.confirmPassword = confirmPassword;
        this.toastMessage = toastMessage;
    }

    @Override
    final public Object invoke(Object o,
                               Object o1) {
        // create copies every captured field onto a new instance bound to the given continuation;
        // the scope argument is not used.
        PasswordStateObserver passwordStateObserver =
                (PasswordStateObserver)this.create((Continuation)o1, (CoroutineScope)o);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so it finishes within this call, and its return value
        // is discarded.
        passwordStateObserver.invokeSuspend(unit);

        return unit;
    }

    @Override
    final public Continuation create(Continuation continuation, Object obj) {

        return new PasswordStateObserver(this.requiresOldPassword, this.resultState, this.context, this.oldPasswordError, this.newPassword, this.oldPasswordField, this.newPasswordError, this.confirmPassword, this.toastMessage, continuation);
    }

    @Override
    final public Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);

        if (!this.requiresOldPassword) {
            // Reads only the current value, so a status that was replaced before this runs is
            // never handled.
            PasswordChangeStatus changeState = (PasswordChangeStatus) this.resultState.getValue();

            if (changeState != null) {
                String message;

                if (changeState == PasswordChangeStatus.FAILURE_INCORRECT_OLD_PWD) {
                    // The message text is resolved through the context, so its wording comes from
                    // the status's own lookup.
                    message = changeState.getMessage(this.context);
                    this.oldPasswordError.setValue(message);
                } else if (changeState == PasswordChangeStatus.PASSWORD_CHANGED) {
                    // Clearing the fields to "" and the errors to null resets the form after a
                    // successful change.
                    this.newPassword.setValue("");
                    this.oldPasswordError.setValue(null);
                    this.oldPasswordField.setValue("");
                    this.newPasswordError.setValue(null);
                    this.confirmPassword.setValue("");
                } else if (changeState == PasswordChangeStatus.FAILURE_PASSWORD_TOO_SHORT) {
                    message = changeState.getMessage(this.context);
                    this.toastMessage.setValue(message);
                    // getMessage runs a second time with the same status and context, rather than
                    // reusing message, for the field error.
                    this.newPasswordError.setValue(changeState.getMessage(this.context));
                }
            }
        }

        return Unit.INSTANCE;
    }
}
