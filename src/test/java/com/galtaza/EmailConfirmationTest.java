/*
 * Drives the email-confirmation resend flow through ResendEmailViewModel against the in-process
 * backend held by BackendRule. Each test starts from a new, unconfirmed account whose confirmation
 * token is also written to shared preferences under jwt_token_confirmation. The view model is then
 * built from real API clients and started with the account's address. Actions go through
 * EmailConfirmAction, and await pumps the Robolectric main looper until the view model's state
 * reaches the expected value; LogInTest reuses that helper.
 */
package com.galtaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.ui.AccountService;
import app.ui.ApiClient;
import app.ui.AuthService;
import app.ui.EmailConfirmAction;
import app.ui.EmailSender;
import app.ui.PreferencesHolder;
import app.ui.ResendEmailViewModel;

import backend.Accounts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** email_confirmation_required: send the confirmation email again, or to a changed address. */
@RunWith(RobolectricTestRunner.class)
public class EmailConfirmationTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private Accounts.User user;
    private ResendEmailViewModel viewModel;

    /**
     * Checks the condition up to 250 times, idling the main looper and sleeping 20 ms between
     * checks, so it gives up after about five seconds without failing; callers assert afterwards.
     * The final idle runs any work posted after the condition turned true or the loop ran out.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void unconfirmedUser() {
        app = ApplicationProvider.getApplicationContext();
        // A nanoTime suffix gives each test its own username and address.
        String name = "learner" + System.nanoTime();
        user = backend.server.accounts.create(name, name + "@mail.test", "secret-pass");
        // The token is kept on the backend user and, on the next line, in preferences; the last
        // test removes that key to show the view model depends on it.
        user.confirmationToken = backend.server.accounts.issueToken(user);
        // commit() writes synchronously, so the value is in place before the view model is built.
        new PreferencesHolder(app).getPrefs().edit().putString("jwt_token_confirmation", user.confirmationToken).commit();
        viewModel = new ResendEmailViewModel(app, ApiClient.create(app, EmailSender.class),
                new AccountService(ApiClient.create(app, AuthService.class)), new PreferencesHolder(app), null);
        viewModel.start(user.email);
    }

    @Test
    public void resendsTheCodeToTheAddress() throws Exception {
        new EmailConfirmAction(viewModel, (byte) 0).execute();
        await(() -> viewModel.uiState.getValue().emailSent);

        assertTrue(viewModel.uiState.getValue().emailSent);
        // The backend keeps the code it generated on the user, so its six-digit form can be
        // checked without reading any email.
        assertTrue(user.verificationCode.matches("\\d{6}"));
        assertFalse(viewModel.getProgress().getValue().inProgress);
    }

    @Test
    public void changesTheEmailAndResends() throws Exception {
        new EmailConfirmAction(viewModel, (byte) 1).execute();
        assertTrue(viewModel.uiState.getValue().isEditingEmail);
        // The padding spaces are deliberate: the assertion below expects the backend to hold the
        // trimmed address.
        viewModel.onEmailChange("  moved" + user.id + "@mail.test ");
        new EmailConfirmAction(viewModel, (byte) 3).execute();
        await(() -> viewModel.uiState.getValue().emailSent);

        assertEquals("moved" + user.id + "@mail.test", user.email);
        assertEquals(user.email, viewModel.uiState.getValue().email);
        assertFalse(viewModel.uiState.getValue().isEditingEmail);
        assertTrue(user.verificationCode != null);
    }

    @Test
    public void withoutTheConfirmationTokenNothingIsSent() throws Exception {
        new PreferencesHolder(app).getPrefs().edit().remove("jwt_token_confirmation").commit();
        String before = user.email;
        viewModel.onEmailChange("other" + user.id + "@mail.test");
        // There is no await here, so the refusal's error message must already be set when execute
        // returns.
        new EmailConfirmAction(viewModel, (byte) 3).execute();

        // The address change must not reach the backend.
        assertEquals(before, user.email);
        assertEquals(app.getString(R.string.please_go_to_the_login_screen_and_log_in_again), viewModel.uiState.getValue().errorMessage);
    }
}
