/*
 * Runs one of four actions on a ResendEmailViewModel, chosen by classId: launch a coroutine task,
 * update the email form state, dismiss, or validate and submit a new email. Validation errors are
 * shown by writing a message into the form state, not by throwing.
 */
package app.ui;

import android.content.Context;

import kotlin.Unit;

import com.galtaza.R;

public final class EmailConfirmAction implements ButtonContent {
    public final byte classId;
    public final ResendEmailViewModel viewModel;

    public EmailConfirmAction(ResendEmailViewModel resendEmailViewModel, byte classId) {
        this.classId = classId;
        this.viewModel = resendEmailViewModel;
    }

    @Override // app.ui.ButtonContent
    public final Object execute() {
        Unit unit = Unit.INSTANCE;
        ResendEmailViewModel resendEmailViewModel = this.viewModel;
        switch (this.classId) {
            case 0:
                CoroutineLauncher.launch(LifecycleScopeKt.getScope(resendEmailViewModel), null, null, new CoroutineAction(resendEmailViewModel, null, (byte) 8), 3);
                return unit;
            case 1:
                StateStore stateFlow = resendEmailViewModel.uiState;
                // Copies the current form state with one change and writes it back through the
                // state store.
                stateFlow.updateState(null, EmailFormState.copy((EmailFormState) stateFlow.getValue(), false, null, true, null, null, 27));
                return unit;
            case 2:
                resendEmailViewModel.dismiss();
                return unit;
            default:
                Context context = resendEmailViewModel.context;
                StateStore stateFlow2 = resendEmailViewModel.uiState;
                // Trimming comes before the blank check, so an entry of only spaces counts as
                // blank, and the trimmed text is what gets sent.
                String newEmail = StringSplitter.trim(((EmailFormState) stateFlow2.getValue()).email).toString();
                if (StringSplitter.isBlank(newEmail)) {
                    stateFlow2.updateState(null, EmailFormState.copy((EmailFormState) stateFlow2.getValue(), false, context.getString(R.string.please_enter_a_new_email_address), false, null, null, 29));
                } else {
                    // A missing or empty confirmation token stops here with a log-in-again
                    // message, and no request is launched.
                    String token = resendEmailViewModel.preferencesStore.getPreferences().getString("jwt_token_confirmation", null);
                    if (token == null || token.length() == 0) {
                        stateFlow2.updateState(null, EmailFormState.copy((EmailFormState) stateFlow2.getValue(), false, context.getString(R.string.please_go_to_the_login_screen_and_log_in_again), false, null, null, 29));
                    } else {
                        // Reached only with a non-blank email and a non-empty token, and both are
                        // passed to the launched task.
                        CoroutineLauncher.launch(LifecycleScopeKt.getScope(resendEmailViewModel), null, null, new TaskContinuation2(resendEmailViewModel, newEmail, token, null, (byte) 19), 3);
                    }
                }
                return unit;
        }
    }
}
