package com.galtaza

import android.app.Application
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.ui.AccountService
import app.ui.ApiClient
import app.ui.AuthApi
import app.ui.AuthContext
import app.ui.AuthService
import app.ui.AuthenticationScreen
import app.ui.ChatConfig
import app.ui.EmailConfirmationScreen
import app.ui.EmailSender
import app.ui.ForgotPasswordScreen
import app.ui.ForgotPasswordViewModel
import app.ui.PreferencesHolder
import app.ui.RegistrationViewModel
import app.ui.ResendEmailViewModel
import app.ui.SessionSource
import app.ui.SettingsSource
import app.ui.VerificationViewModel
import androidx.compose.ui.Modifier
import com.galtaza.data.database.KoreanChineseAppDatabase
import io.agora.chat.ChatClient
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The sign-in jobs through their screens: welcome, log in, the emailed code, forgot password. */
@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Runs what the view models posted to the main thread. */
    private fun idle() = ShadowLooper.idleMainLooper()

    private fun newUser() = ("screen" + System.nanoTime()).let { backend.server.accounts.create(it, "$it@mail.test", "secret-pass") }

    @Test
    fun logsInFromTheForm() {
        val user = newUser().apply { confirmed = true }
        ChatClient.getInstance().logout(true)
        val auth = AuthContext(
            app, ApiClient.create(app, AuthApi::class.java), ChatClient.getInstance(), KoreanChineseAppDatabase.lock.getInstance(app).dao, null,
            ApiClient.create(app, SettingsSource::class.java), ApiClient.create(app, SessionSource::class.java),
            PreferencesHolder(app), ChatConfig("test#galtaza"),
        )
        var loggedIn = false
        compose.setContent { AuthenticationScreen(auth, RegistrationViewModel(app), { loggedIn = true }, { _, _ -> }, {}) }
        compose.onNodeWithTag("username").performTextInput(user.username)
        compose.onNodeWithTag("password").performTextInput("wrong-pass")
        compose.onNodeWithTag("submit").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText(app.getString(R.string.auth_failure_invalid_username_pwd)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("password").apply { performTextClearance(); performTextInput("secret-pass") }
        compose.onNodeWithTag("submit").performClick()
        compose.waitUntil(5000) { idle(); loggedIn }
        assertNotNull(PreferencesHolder(app).getPrefs().getString("jwt_token", null))
    }

    @Test
    fun theEmailedCodeConfirmsTheAccount() {
        val user = newUser().apply {
            verificationCode = "482913"
            codeExpiresAt = System.currentTimeMillis() + 60_000
        }
        var confirmed = false
        val resend = ResendEmailViewModel(
            app, ApiClient.create(app, EmailSender::class.java), AccountService(ApiClient.create(app, AuthService::class.java)),
            PreferencesHolder(app), null,
        )
        compose.setContent { EmailConfirmationScreen(user.email, resend, VerificationViewModel(app), { confirmed = true }, {}) }
        // One digit a box; each digit moves the focus on to the next box.
        val boxes = compose.onAllNodes(hasSetTextAction())
        "482913".forEachIndexed { index, digit ->
            boxes[index].performTextInput(digit.toString())
            if (index < 5) boxes[index + 1].assertIsFocused()
        }
        compose.onNodeWithTag("verify").performClick()
        compose.waitUntil(5000) { idle(); confirmed }
        assertTrue(user.confirmed)
    }

    @Test
    fun forgotPasswordMailsAResetLink() {
        val user = newUser()
        compose.setContent { ForgotPasswordScreen(ForgotPasswordViewModel(app), {}) }
        compose.onNodeWithTag("email").performTextInput(user.email)
        compose.onNodeWithTag("request").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText(app.getString(R.string.link_sent)).fetchSemanticsNodes().isNotEmpty() }
        assertNotNull(user.resetLink)
    }
}
