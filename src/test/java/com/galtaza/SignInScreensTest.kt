/*
 * Composes the sign-in screens directly with createComposeRule instead of launching MainActivity,
 * against the fake server in BackendRule. The log-in test builds an AuthContext by hand from the
 * app's API clients, the chat client, the database's dao and the preferences, and passes it to
 * AuthenticationScreen. It then tries a wrong password before the right one. The forgot-password
 * test checks only that the server recorded a reset link for the user's email.
 */
package com.galtaza

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.ui.ApiClient
import app.ui.AuthApi
import app.ui.AuthContext
import app.ui.AuthenticationScreen
import app.ui.ChatConfig
import app.ui.ForgotPasswordScreen
import app.ui.ForgotPasswordViewModel
import app.ui.PreferencesHolder
import app.ui.RegistrationViewModel
import app.ui.SessionSource
import app.ui.SettingsSource
import androidx.compose.ui.Modifier
import com.galtaza.data.database.KoreanChineseAppDatabase
import io.agora.chat.ChatClient
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The sign-in jobs through their screens: log in, forgot password. */
@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Runs what the view models posted to the main thread. */
    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * nanoTime makes each username and email unique; the password is fixed.
     */
    private fun newUser() = ("screen" + System.nanoTime()).let { backend.server.accounts.create(it, "$it@mail.test", "secret-pass") }

    @Test
    fun logsInFromTheForm() {
        val user = newUser().apply { confirmed = true }
        // Logged out so the chat login at sign-in starts from no current user.
        ChatClient.getInstance().logout(true)
        val auth = AuthContext(
            app, ApiClient.create(app, AuthApi::class.java), ChatClient.getInstance(), KoreanChineseAppDatabase.lock.getInstance(app).dao, null,
            ApiClient.create(app, SettingsSource::class.java), ApiClient.create(app, SessionSource::class.java),
            PreferencesHolder(app), ChatConfig("test#galtaza"),
        )
        var loggedIn = false
        // Only the log-in callback is observed, and the other callbacks do nothing.
        compose.setContent { AuthenticationScreen(auth, RegistrationViewModel(app), { loggedIn = true }, { _, _ -> }, {}) }
        compose.onNodeWithTag("username").performTextInput(user.username)
        compose.onNodeWithTag("password").performTextInput("wrong-pass")
        compose.onNodeWithTag("submit").performClick()
        // A wrong password shows the invalid credentials message and does not log in.
        compose.waitUntil(5000) { compose.onAllNodesWithText(app.getString(R.string.auth_failure_invalid_username_pwd)).fetchSemanticsNodes().isNotEmpty() }

        // The wrong password is cleared first, otherwise the new text would be appended to it.
        compose.onNodeWithTag("password").apply { performTextClearance(); performTextInput("secret-pass") }
        compose.onNodeWithTag("submit").performClick()
        // The looper is idled inside the condition because the log-in callback runs from work
        // posted to the main thread.
        compose.waitUntil(5000) { idle(); loggedIn }
        // A successful log-in stores the access token in the preferences.
        assertNotNull(PreferencesHolder(app).getPrefs().getString("jwt_token", null))
    }

    @Test
    fun forgotPasswordMailsAResetLink() {
        val user = newUser()
        compose.setContent { ForgotPasswordScreen(ForgotPasswordViewModel(app), {}) }
        compose.onNodeWithTag("email").performTextInput(user.email)
        compose.onNodeWithTag("request").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText(app.getString(R.string.link_sent)).fetchSemanticsNodes().isNotEmpty() }
        // The fake server records a reset link on the user when it sends the email.
        assertNotNull(user.resetLink)
    }
}
