/*
 * Tests drive the account tab and the profile-editing screen in a Robolectric compose rule,
 * against the server held by the backend rule. signedIn creates the server account on first use,
 * writes its two tokens into preferences and its row into the local database. Only then does a
 * test render a screen and act on it by tag, text or content description. Asynchronous work is
 * awaited with compose.waitUntil, and several of those waits idle the main looper so posted
 * callbacks run. Checks then read preferences, the database, the chat client, the form's status
 * flows and the server's stored account.
 */
package com.galtaza

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotSelected
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsProperties
import app.ui.AccountScreen
import app.ui.ApiClient
import app.ui.EditProfileScreen
import app.ui.ProfileSyncViewModel
import app.ui.InputConfig
import app.ui.InputState
import app.ui.LocaleSource
import app.ui.LogoutHandler
import app.ui.PasswordApi
import app.ui.PasswordChangeStatus
import app.ui.PasswordRepository
import app.ui.PreferencesHolder
import app.ui.ProfileSource
import app.ui.StateConfig
import com.galtaza.data.database.KoreanChineseAppDatabase
import com.galtaza.data.database.dto.UserDB
import io.agora.chat.CallBack
import io.agora.chat.ChatClient
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The account tab's log-out, and edit_profile's password and picture, through their screens and view models. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Supplies backend.server, whose accounts these tests create, sign in with and read back after
     * each change.
     */
    @get:Rule
    val backend = BackendRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = PreferencesHolder(app).getPrefs()
    private val dao = KoreanChineseAppDatabase.lock.getInstance(app).dao
    /**
     * The nanoTime suffix gives each test instance its own username and email. "secret-pass" is
     * the current password that the password test types and later compares against.
     */
    private val user by lazy { ("acct" + System.nanoTime()).let { backend.server.accounts.create(it, "$it@mail.test", "secret-pass") } }

    /**
     * Both token keys are filled with tokens issued for the same user; commit writes
     * synchronously, so they are stored before any screen reads them.
     */
    private fun signedIn() {
        prefs.edit().putString("jwt_token", backend.server.accounts.issueToken(user))
            .putString("jwt_token_refresh", backend.server.accounts.issueToken(user)).commit()
        runBlocking {
            // Clearing first leaves exactly one user row, the one matching the server account.
            dao.deleteAllUsers()
            dao.insertUser(UserDB(user.id, user.username, null, false, false, user.email))
        }
    }

    /**
     * Each call builds a fresh form; tests keep the instance to read passwordStatus and user while
     * the screen uses it.
     */
    private fun editProfile() = InputState(
        app,
        InputConfig(ApiClient.create(app, ProfileSource::class.java), PasswordRepository(ApiClient.create(app, PasswordApi::class.java))),
        StateConfig(), LocaleSource(), dao,
    )

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun logOutFromTheAccountTabClearsTheTokensTheDatabaseAndTheChat() {
        signedIn()
        // Any earlier chat session is ended before a new login starts; the callback ignores
        // success and error alike.
        ChatClient.getInstance().logout(true)
        ChatClient.getInstance().loginWithToken(user.username, "token", object : CallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String?) {}
        })
        val logout = LogoutHandler(app, dao, null, PreferencesHolder(app))
        var loggedOut = false
        // The last lambda flips loggedOut, which is the only signal the test waits on after
        // confirming.
        compose.setContent {
            AccountScreen(Modifier, logout, ProfileSyncViewModel(app, dao, PreferencesHolder(app)), {}, {}, {}, { loggedOut = true })
        }
        // The signed_in_as line appears only once the user's name is on screen, so clicks below
        // act on a loaded tab.
        compose.waitUntil(5000) { compose.onAllNodesWithText(app.getString(R.string.signed_in_as, user.username)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("logout").performScrollTo().performClick()
        // Log-out needs a second click on the confirmation before anything is cleared.
        compose.onNodeWithTag("confirmLogout").performScrollTo().performClick()
        // Idling the main looper on each poll lets work posted by the log-out reach the callback.
        compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); loggedOut }

        assertNull(prefs.getString("jwt_token", null))
        assertNull(prefs.getString("jwt_token_refresh", null))
        // The database check and the chat-client check show that log-out cleared more than the
        // tokens.
        assertNull(runBlocking { dao.getUser() })
        assertFalse(ChatClient.getInstance().isLoggedIn)
    }

    @Test
    fun theLanguageListMarksTheCurrentLanguageAndAPickClosesIt() {
        signedIn()
        compose.setContent {
            AccountScreen(Modifier, LogoutHandler(app, dao, null, PreferencesHolder(app)), ProfileSyncViewModel(app, dao, PreferencesHolder(app)), {}, {}, {}, {})
        }
        compose.onNodeWithTag("language").performScrollTo().performClick()
        // No app locale is set: English is the marked row.
        compose.onNode(hasText("English") and isSelected()).assertExists()
        // Picking the unselected Korean row should both change the language and close the list.
        compose.onNode(hasText("한국어") and isNotSelected()).performClick()

        // Zero nodes with the Chinese label means the language list is no longer shown.
        compose.onAllNodesWithText("中文").assertCountEquals(0)
        compose.onNodeWithTag("language").assertTextContains("한국어", substring = true)
    }

    /**
     * Matches the editable node whose text includes the resource label, so each of the three
     * password fields is told apart by its label.
     */
    private fun passwordField(label: Int) = compose.onNode(hasSetTextAction() and hasText(app.getString(label)))

    /**
     * Fields are filled in the order current, new, confirmation; each is cleared first so text
     * from an earlier round does not remain.
     */
    private fun enterPasswords(current: String, new: String, confirmation: String) {
        listOf(R.string.current_password to current, R.string.new_password to new, R.string.confirm_new_password to confirmation)
            .forEach { (label, text) -> passwordField(label).performScrollTo().performTextClearance(); passwordField(label).performTextInput(text) }
        // The password card's submit button (PasswordChangeContent), after the username's.
        compose.onAllNodesWithText(app.getString(R.string.submit))[1].performScrollTo().performClick()
    }

    @Test
    fun aWrongCurrentPasswordOrAShortNewOneIsRefused() {
        signedIn()
        val form = editProfile()
        compose.setContent { EditProfileScreen(Modifier, form, {}, {}) }
        // The username and email fields' labels are SettingsScreenLambda kinds 5 and 10.
        compose.onNode(hasSetTextAction() and hasText(app.getString(R.string.new_username))).assertExists()
        compose.onNode(hasSetTextAction() and hasText(app.getString(R.string.new_email_address))).assertExists()
        enterPasswords("wrong-pass", "new-secret-1", "new-secret-1")
        // Waits for the incorrect-old-password message; the status check after it confirms which
        // failure the form recorded.
        compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(app.getString(R.string.password_incorrect_old)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(PasswordChangeStatus.FAILURE_INCORRECT_OLD_PWD, form.passwordStatus.value)
        // Clicking the first show toggle must swap its description, proving the visibility switch
        // responds.
        compose.onAllNodesWithContentDescription("Show password")[0].performScrollTo().performClick()
        compose.onNodeWithContentDescription("Hide password").assertExists()

        // Two different new entries are refused on the form, without a request.
        enterPasswords("secret-pass", "new-secret-1", "new-secret-2")
        compose.onNodeWithText(app.getString(R.string.passwords_differ)).assertExists()
        // The status still holds the previous round's failure, which is how the test sees that no
        // new result arrived.
        assertEquals(PasswordChangeStatus.FAILURE_INCORRECT_OLD_PWD, form.passwordStatus.value)

        enterPasswords("secret-pass", "short", "short")
        compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); form.passwordStatus.value == PasswordChangeStatus.FAILURE_PASSWORD_TOO_SHORT }
        // The too-short message must be found on two nodes before the round counts as shown.
        compose.waitUntil(5000) { compose.onAllNodesWithText(app.getString(R.string.password_too_short)).fetchSemanticsNodes().size == 2 }
        // The server account still holds the original password after both refusals.
        assertEquals("secret-pass", user.password)

        enterPasswords("secret-pass", "new-secret-1", "new-secret-1")
        compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); form.passwordStatus.value == PasswordChangeStatus.PASSWORD_CHANGED }
        // Only the matching, long-enough entry changes the stored password on the server.
        assertEquals("new-secret-1", user.password)
        // A change clears the form.
        compose.waitUntil(5000) { passwordField(R.string.current_password).fetchSemanticsNode().config[SemanticsProperties.EditableText].text.isEmpty() }
    }

    @Test
    fun uploadsTheProfilePicture() {
        signedIn()
        val form = editProfile()
        // A small file is written to the cache directory and passed as a file Uri, as a picked
        // image would be.
        val picture = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        form.uploadPicture(Uri.fromFile(picture))
        // Polls until the form's user carries a picture path, which is set once the upload
        // finishes.
        Await.until { form.user.value?.profilePicPath != null }

        // The server stores the picture under a path built from the user id, and the local row
        // must hold the same path.
        assertEquals("/media/profile_pictures/${user.id}", user.profilePicture)
        assertEquals(user.profilePicture, runBlocking { dao.getUser() }?.profilePicPath)
    }
}
