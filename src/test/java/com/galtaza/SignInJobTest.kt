/*
 * Walks through MainActivity's authentication screens from a first start and checks the signed-in
 * end state. Before each test, firstStart deletes every stored user and logs the chat client out,
 * because the process's database and chat client outlive a test. Each test then clicks past the
 * welcome, fills the forms by their test tags, and finishes with signedIn. signedIn waits for the
 * culture tab, then checks the stored user, the chat login and that no confirmation token is left.
 * BackendRule is the outer rule around the compose rule.
 */
package com.galtaza

import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.PreferencesHolder
import backend.Accounts
import com.galtaza.data.database.KoreanChineseAppDatabase
import com.galtaza.ui.compose.MainActivity
import io.agora.chat.ChatClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** authentication from MainActivity: log in, or sign up and enter the emailed code; each ends signed in. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * Taken from the shared database instance, so deleting users here affects what the launched
     * activity reads.
     */
    private val dao = KoreanChineseAppDatabase.lock.getInstance(app).dao

    /** A first start: past the welcome, on the authentication screen, with no user stored. */
    @Before
    fun firstStart() {
        runBlocking { dao.deleteAllUsers() }
        // The argument true is passed to logout, and no user is left logged in from an earlier
        // test.
        ChatClient.getInstance().logout(true)
    }

    /**
     * No welcome flag is set in these tests, so the welcome screen always comes first.
     */
    private fun pastWelcome() = compose.onNodeWithText(app.getString(R.string.welcome_continue)).performClick()

    private fun shows(id: Int) = compose.waitUntil(10000) { compose.onAllNodesWithText(app.getString(id)).fetchSemanticsNodes().isNotEmpty() }

    /** On the culture tab, the user is stored and signed in to the chat, before any other tab opened. */
    private fun signedIn(user: Accounts.User) {
        compose.waitUntil(10000) { compose.onAllNodes(hasText(app.getString(R.string.tab_culture)) and isSelectable()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(user.id, runBlocking { dao.getUser() }?.id)
        // The chat user name is the account's numeric id in text form.
        assertEquals(user.id.toString(), ChatClient.getInstance().currentUser)
        // Sign-in leaves no confirmation token behind.
        assertNull(PreferencesHolder(app).getPrefs().getString("jwt_token_confirmation", null))
    }

    @Test
    fun logInStoresTheUser() {
        // nanoTime gives a name that no other test has created.
        val name = "job" + System.nanoTime()
        // Marked confirmed so logging in is accepted without the email step.
        val user = backend.server.accounts.create(name, "$name@mail.test", "secret-pass").apply { confirmed = true }
        ActivityScenario.launch(MainActivity::class.java).use {
            pastWelcome()
            compose.onNodeWithTag("username").performTextInput(name)
            compose.onNodeWithTag("password").performTextInput("secret-pass")
            compose.onNodeWithTag("submit").performClick()
            signedIn(user)
        }
    }

    @Test
    fun signUpThenTheCodeSentToAChangedEmailSignsIn() {
        val name = "new" + System.nanoTime()
        ActivityScenario.launch(MainActivity::class.java).use {
            pastWelcome()
            compose.onNodeWithText(app.getString(R.string.no_account_sign_up)).performClick()
            compose.onNodeWithTag("username").performTextInput(name)
            compose.onNodeWithTag("email").performTextInput("$name@mail.test")
            compose.onNodeWithTag("password").performTextInput("secret-pass")
            compose.onNodeWithTag("submit").performClick()
            shows(R.string.confirm_your_email)

            compose.onNodeWithText(app.getString(R.string.change_email)).performClick()
            // The email field is cleared first because it starts out holding the sign-up address.
            compose.onNodeWithTag("newEmail").apply { performTextClearance(); performTextInput("$name@other.test") }
            compose.onNodeWithTag("submitEmail").performClick()
            // The new-email field disappears once the change is accepted, and only then is the
            // server's record read.
            compose.waitUntil(10000) { compose.onAllNodesWithTag("newEmail").fetchSemanticsNodes().isEmpty() }
            val user = backend.server.accounts.byName(name)
            assertEquals("$name@other.test", user.email)
            // One digit a box; each digit moves the focus on to the next box.
            val boxes = compose.onAllNodes(hasSetTextAction())
            user.verificationCode.forEachIndexed { index, digit ->
                boxes[index].performTextInput(digit.toString())
                // index < 5 means six boxes, and the last box has no next one to take focus.
                if (index < 5) boxes[index + 1].assertIsFocused()
            }
            compose.onNodeWithTag("verify").performClick()
            signedIn(user)
        }
    }
}
