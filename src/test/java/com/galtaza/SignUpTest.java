/*
 * Drives RegistrationViewModel and VerificationViewModel directly from Java, with no screens,
 * against the fake server in BackendRule. setUp clears the preferences so tokens from earlier
 * tests cannot satisfy the token assertions. The first test registers, reads the confirmation
 * target from the navigation channel, and sends a wrong code and then the real one to the
 * verification model. The second test shows a taken username being refused with a duplicate status
 * and message. Suspending channel reads are made from Java with BuildersKt.runBlocking.
 */
package com.galtaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.ui.AuthStatus;
import app.ui.ConfirmationTarget;
import app.ui.ErrorState;
import app.ui.PreferencesHolder;
import app.ui.RegistrationViewModel;
import app.ui.SuccessState;
import app.ui.VerificationViewModel;

import backend.Accounts;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** authentication: sign up, then the code from the confirmation email. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        prefs = new PreferencesHolder(app).getPrefs();
        // commit writes synchronously, so the cleared state is in place before the view models
        // read it.
        prefs.edit().clear().commit();
    }

    @Test
    public void signsUpThenTheEmailedCodeConfirmsTheAccount() throws Exception {
        String name = "new" + System.nanoTime();
        RegistrationViewModel registration = new RegistrationViewModel(app);
        registration.register(name, name + "@mail.test", "secret-pass");
        // Registration reaches AUTHENTICATED even though the account is still unconfirmed.
        EmailConfirmationTest.await(() -> registration.authState.getValue() == AuthStatus.AUTHENTICATED);

        Accounts.User user = backend.server.accounts.byName(name);
        assertFalse(user.confirmed);
        // The confirmation token the server made for the account is kept under
        // jwt_token_confirmation.
        assertEquals(user.confirmationToken, prefs.getString("jwt_token_confirmation", null));
        // Java calls the suspending receive by passing the continuation through, and it blocks
        // until registration sends its next target.
        ConfirmationTarget target = (ConfirmationTarget) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, next) -> registration.navigation.receive(next));
        assertEquals(new ConfirmationTarget(name + "@mail.test", name), target);

        VerificationViewModel verification = new VerificationViewModel(app);
        verification.codeSentTo(target.getEmail());
        // A wrong code chosen to differ from the real one: when the real code is 000000, 111111 is
        // used instead.
        String wrong = user.verificationCode.equals("000000") ? "111111" : "000000";
        verification.verify(wrong);
        EmailConfirmationTest.await(() -> verification.uiState.getValue() instanceof ErrorState);
        assertEquals(app.getString(R.string.invalid_code), ((ErrorState) verification.uiState.getValue()).message);
        // A rejected code stores no access token.
        assertNull(prefs.getString("jwt_token", null));

        verification.verify(user.verificationCode);
        EmailConfirmationTest.await(() -> verification.uiState.getValue() instanceof SuccessState);
        assertTrue(user.confirmed);
        // assertSame shows that both stored tokens resolve to this very server-side user.
        assertSame(user, backend.server.accounts.byToken(prefs.getString("jwt_token", null)));
        assertSame(user, backend.server.accounts.byToken(prefs.getString("jwt_token_refresh", null)));
    }

    @Test
    public void aTakenUsernameIsRefused() throws Exception {
        String name = "taken" + System.nanoTime();
        // The name is taken before registering, and only the email differs in the attempt below.
        backend.server.accounts.create(name, name + "@mail.test", "secret-pass");
        RegistrationViewModel registration = new RegistrationViewModel(app);
        registration.register(name, "other" + name + "@mail.test", "secret-pass");
        EmailConfirmationTest.await(() -> registration.authState.getValue() == AuthStatus.FAILURE_DUPLICATE_ERROR);

        assertEquals(AuthStatus.FAILURE_DUPLICATE_ERROR, registration.authState.getValue());
        // The failure status's message is also sent once through the messages channel, and receive
        // reads it.
        assertEquals(AuthStatus.FAILURE_DUPLICATE_ERROR.message(app), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, next) -> registration.messages.receive(next)));
        // A refused sign-up stores no confirmation token.
        assertNull(prefs.getString("jwt_token_confirmation", null));
    }
}
