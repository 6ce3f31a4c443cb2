/*
 * Checks AuthContext.login against the in-process backend for a confirmed and an unconfirmed
 * account. setUp clears the app preferences and logs the chat client out so no token or chat
 * session carries over from an earlier test. It then creates an account with a unique name and
 * builds AuthContext from real API clients, the app database's DAO, the chat client and a chat
 * config. Waiting reuses EmailConfirmationTest.await.
 */
package com.galtaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.ui.ApiClient;
import app.ui.AuthApi;
import app.ui.AuthContext;
import app.ui.AuthStatus;
import app.ui.ChatConfig;
import app.ui.PreferencesHolder;
import app.ui.SessionSource;
import app.ui.SettingsSource;

import backend.Accounts;

import com.galtaza.data.database.KoreanChineseAppDatabase;

import io.agora.chat.ChatClient;



import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** authentication: log in with username and password; the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private SharedPreferences prefs;
    private AuthContext auth;
    private Accounts.User user;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        prefs = new PreferencesHolder(app).getPrefs();
        // clear() plus commit() removes every stored token synchronously before the test starts.
        prefs.edit().clear().commit();
        // ChatClient.getInstance() returns one shared instance, so without this an earlier test's
        // chat login would still be current.
        ChatClient.getInstance().logout(true);
        String name = "learner" + System.nanoTime();
        user = backend.server.accounts.create(name, name + "@mail.test", "secret-pass");
        auth = new AuthContext(app, ApiClient.create(app, AuthApi.class), ChatClient.getInstance(),
                KoreanChineseAppDatabase.lock.getInstance(app).getDao(), null,
                ApiClient.create(app, SettingsSource.class), ApiClient.create(app, SessionSource.class),
                new PreferencesHolder(app), new ChatConfig("test#galtaza"));
    }

    @Test
    public void logsInStoresBothTokensAndSignsInToTheChat() throws Exception {
        // The account is confirmed first; the other test leaves it unconfirmed and is sent to
        // confirmation instead.
        user.confirmed = true;
        // The leading space must not stop the login, since the test expects AUTHENTICATED.
        auth.login(" " + user.username, "secret-pass");
        EmailConfirmationTest.await(() -> auth.events.getValue() == AuthStatus.AUTHENTICATED);

        assertEquals(AuthStatus.AUTHENTICATED, auth.events.getValue());
        // assertSame requires both stored tokens to resolve to this very backend user object.
        assertSame(user, backend.server.accounts.byToken(prefs.getString("jwt_token", null)));
        assertSame(user, backend.server.accounts.byToken(prefs.getString("jwt_token_refresh", null)));
        // The chat user is the account's numeric id as a string.
        assertEquals(String.valueOf(user.id), ChatClient.getInstance().getCurrentUser());
    }

    @Test
    public void anUnconfirmedAccountGoesToEmailConfirmation() throws Exception {
        // An unconfirmed account with a confirmation token is expected to hand that token back on
        // login.
        user.confirmationToken = backend.server.accounts.issueToken(user);
        auth.login(user.username, "secret-pass");
        EmailConfirmationTest.await(() -> auth.getConfirmation().getValue() != null);

        assertEquals(user.email, auth.getConfirmation().getValue().getEmail());
        assertEquals(user.username, auth.getConfirmation().getValue().getUsername());
        assertEquals(user.confirmationToken, prefs.getString("jwt_token_confirmation", null));
        // No access token is stored while confirmation is pending.
        assertNull(prefs.getString("jwt_token", null));
    }
}
