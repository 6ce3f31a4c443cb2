/*
 * Tests chat between two users, through the message and profile view models, the conversation
 * screens and the report screen, against the shared backend. There is one ChatClient per process
 * and one signed-in chat user at a time, so Person.signIn logs the previous user out before
 * logging in, and Person.acting swaps the stored JWT so that backend calls go out as that user.
 * Tests therefore switch users by calling signIn for chat operations and wrapping backend calls in
 * acting. Work resumes on the main looper, so each wait goes through until, which idles that
 * looper. Every test creates users under names no other test uses, because the backend lives for
 * the whole process.
 */
package com.galtaza

import android.app.Application
import app.ui.ApiClient
import androidx.compose.ui.Modifier
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import app.ui.ButtonContent
import app.ui.ConversationListScreenKt
import app.ui.ConversationScreen
import app.ui.ConversationsLoaded
import app.ui.MessageApi
import app.ui.MessageViewModel
import app.ui.PreferencesHolder
import app.ui.ProfileRepository
import app.ui.ProfileSource
import app.ui.ProfileViewModel
import app.ui.ReportViolationScreen
import app.ui.ReportViewModel
import com.galtaza.data.database.KoreanChineseAppDatabase
import app.ui.SendStatus
import backend.Accounts
import io.agora.chat.CallBack
import io.agora.chat.ChatClient
import io.agora.chat.TextMessageBody
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The consultation and message_details jobs: two users of the chat stand-in (one process-wide
 * client, one signed-in user at a time) through the view models and the conversation screen,
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Unordered relative to the backend rule, so this class relies on the backend property being
     * read only when a client is first created.
     */
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The process-wide chat client, shared by every Person and every test.
     */
    private val chat = ChatClient.getInstance()

    /** A backend user; chat user ids are the backend's user ids. */
    private inner class Person(name: String) {
        // Created on the shared server when the Person is built; the chat login below uses this
        // user's id as its chat username.
        val user: Accounts.User = backend.server.accounts.create(name, "$name@example.org", "pw")
        // Issued once per Person and written to preferences by acting.
        private val token = backend.server.accounts.issueToken(user)

        /** Makes this user the chat client's signed-in user. */
        fun signIn() {
            // Logging out first keeps exactly one chat user signed in.
            chat.logout(true)
            chat.login(user.id.toString(), "pw", object : CallBack {
                override fun onSuccess() {}
                // A failed login throws, ending the test.
                override fun onError(code: Int, error: String) = throw AssertionError(error)
            })
        }

        /** Makes the app's API calls go out as this user. */
        fun <T> acting(block: () -> T): T {
            // commit() stores the token synchronously, and it stays in place after the block, so
            // later calls outside acting still go out as this user until another Person acts.
            PreferencesHolder(app).getPrefs().edit().putString("jwt_token", token).commit()
            return block()
        }

        // The conversation is keyed by the other user's id as a string, matching the chat
        // usernames used in signIn.
        fun conversationWith(other: Person) =
            MessageViewModel(app, chat, ApiClient.create(app, MessageApi::class.java), other.user.id.toString())

        // The chat list model reads the local database as well as the two profile clients.
        fun chatList() = ProfileViewModel(
            app, KoreanChineseAppDatabase.lock.getInstance(app).dao,
            ApiClient.create(app, ProfileRepository::class.java), ApiClient.create(app, ProfileSource::class.java),
        )
    }

    @After
    fun signOut() {
        // Leaves the chat client signed out, so a test that never signs in really starts without a
        // chat user.
        chat.logout(true)
    }

    /** Runs the main looper (where the view models resume) until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // Allows up to 20 s of wall time, idling the main looper between checks; the final
        // assertion fails the test if the deadline passed.
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /**
     * Takes a Job, so calls that pass a job resolve here instead of to the package-level await
     * that takes a lambda.
     */
    private fun await(job: Job) = until { job.isCompleted }

    /**
     * Only text messages are expected; any other body type makes the cast throw.
     */
    private fun text(message: io.agora.chat.ChatMessage) = (message.body as TextMessageBody).message

    @Test
    fun messageReachesTheOtherUsersListAndConversation() {
        val mina = Person("mina")
        val jun = Person("jun")
        mina.signIn()
        val minasView = mina.conversationWith(jun)
        mina.acting { await(minasView.sendMessage("안녕하세요, 선생님")) }
        // The send finished and the sender's own view lists the message.
        assertEquals(SendStatus.SENT, minasView.sendStatus.value)
        assertEquals(listOf("안녕하세요, 선생님"), minasView.messages.value.map(::text))

        jun.signIn()
        val junsList = jun.chatList()
        jun.acting {
            // The list is initialized, then loaded, with both calls made as the receiving user.
            junsList.initialize()
            await(junsList.loadConversations())
        }
        val items = (junsList.uiState.value as ConversationsLoaded).conversations
        assertEquals(1, items.size)
        // The receiver sees the conversation under the sender's id.
        assertEquals(mina.user.id.toString(), items[0].conversation.conversationId())
        assertEquals("mina", items[0].profile!!.username)
        assertEquals("안녕하세요, 선생님", text(items[0].conversation.lastMessage))
        val junsView = jun.conversationWith(mina)
        // The messages are asserted right after loadMessages with no wait, so this relies on
        // loadMessages filling them before it returns.
        junsView.loadMessages()
        assertEquals(listOf("안녕하세요, 선생님"), junsView.messages.value.map(::text))

        // Deleting all history empties jun's list only.
        jun.acting { await(junsList.deleteAllHistory()) }
        // Deleting the history as the receiver leaves the receiver's list empty.
        assertTrue((junsList.uiState.value as ConversationsLoaded).conversations.isEmpty())
        mina.signIn()
        mina.acting { await(junsList.loadConversations()) }
        // After the chat sign-in and token switch to the sender, reloading the same list model
        // finds the conversation again.
        assertEquals(1, (junsList.uiState.value as ConversationsLoaded).conversations.size)
    }

    @Test
    fun reportReachesTheServerAndBlockStopsMessages() {
        val sora = Person("sora")
        val hana = Person("hana")
        hana.signIn()
        val withSora = hana.conversationWith(sora)
        hana.acting {
            // The report carries a reason and details but no message id.
            await(withSora.report("Inappropriate remarks", "rude", null))
            await(withSora.blockUser())
        }
        assertTrue(withSora.reported.value && withSora.blocked.value)
        // The server's latest report names the reported user.
        assertEquals(sora.user.id, backend.server.reports.received.last().reportedUserId())
        val toHana = sora.conversationWith(hana)
        sora.acting { await(toHana.sendMessage("hello?")) }
        // Once the block is in place, a send from the blocked user ends in the unexpected-error
        // status.
        assertEquals(SendStatus.FAILURE_UNEXPECTED_ERROR, toHana.sendStatus.value)
        // The chat client, still signed in as the blocking user, holds no conversation with the
        // blocked one.
        assertEquals(null, chat.chatManager().getConversation(sora.user.id.toString()))
    }

    @Test
    fun conversationScreenShowsAndSendsMessagesAndRefusesAnEmptyReport() {
        val mina = Person("mina2")
        val jun = Person("jun2")
        jun.signIn()
        val junsView = jun.conversationWith(mina)
        compose.setContent {
            // The screen is given the view model built here, so the test can watch its state
            // directly.
            ConversationScreen(mina.user.id.toString(), "Chat", Modifier, object : ButtonContent {}, junsView, null)
        }
        mina.acting { await(mina.conversationWith(jun).sendMessage("수업 언제 가능하세요?")) }
        until { junsView.messages.value.isNotEmpty() }
        compose.onNodeWithText("수업 언제 가능하세요?").assertExists()

        jun.acting {
            // The input field is found by its placeholder text; the send call needs the receiver's
            // token, hence acting.
            compose.onNodeWithText(app.getString(R.string.type_a_message)).performTextInput("내일 오후요")
            compose.onNodeWithContentDescription(app.getString(R.string.chat_send_message)).performClick()
            // lastMessage is only set once the send completes.
            until { junsView.lastMessage.value != null }
        }
        compose.onNodeWithText("내일 오후요").assertExists()

        jun.acting {
            compose.onNodeWithContentDescription(app.getString(R.string.report_user)).performClick()
            // Submitting with no reason chosen must fail locally.
            compose.onNodeWithText(app.getString(R.string.submit)).performClick()
            until { junsView.errorMessage.value != null }
        }
        // The error appears on screen and reported stays false.
        compose.onNodeWithText("A reason is required").assertExists()
        assertFalse(junsView.reported.value)

        mina.signIn()
        val minasView = mina.conversationWith(jun)
        minasView.loadMessages()
        // Read back by the sender, both messages arrive in the order they were sent.
        assertEquals(listOf("수업 언제 가능하세요?", "내일 오후요"), minasView.messages.value.map(::text))
    }

    @Test
    fun aMessagesMenuReportsItAndBlocksItsSender() {
        val mina = Person("mina4")
        val jun = Person("jun4")
        jun.signIn()
        val junsView = jun.conversationWith(mina)
        compose.setContent {
            ConversationScreen(mina.user.id.toString(), "Chat", Modifier, object : ButtonContent {}, junsView, null)
        }
        mina.acting { await(mina.conversationWith(jun).sendMessage("광고 보세요")) }
        until { junsView.messages.value.isNotEmpty() }
        // Exactly one message must be listed; its id is matched against the server's report.
        val message = junsView.messages.value.single()

        jun.acting {
            // A long click opens the message's menu, whose entries are found by their literal
            // text.
            compose.onNodeWithText("광고 보세요").performTouchInput { longClick() }
            compose.onNodeWithText("\u4e3e\u62a5\u8fdd\u89c4\u5185\u5bb9").performClick()
            compose.onNodeWithText(app.getString(R.string.report_dialog_bad_info)).performClick()
            compose.onNodeWithText(app.getString(R.string.submit)).performClick()
            until { junsView.reported.value }
        }
        // A report made from a message's menu records that message's id on the server.
        assertEquals(message.msgId, backend.server.reports.received.last().messageId())

        jun.acting {
            compose.onNodeWithText("광고 보세요").performTouchInput { longClick() }
            compose.onNodeWithText("\u5c4f\u853d\u6b64\u4eba").performClick()
            // Blocking asks for confirmation before it takes effect.
            compose.onNodeWithText(app.getString(R.string.ok)).performClick()
            until { junsView.blocked.value }
        }
    }

    @Test
    fun aConversationWithoutChatSignInShowsTheLoadingError() {
        val mina = Person("mina5")
        val jun = Person("jun5")
        // No Person signs in here, and the tear-down of the previous test logged the chat client
        // out.
        val junsView = jun.conversationWith(mina)
        compose.setContent {
            ConversationScreen(mina.user.id.toString(), "Chat", Modifier, object : ButtonContent {}, junsView, null)
        }
        compose.waitForIdle()
        // The error text is the loading-error string formatted with the view model's not-signed-in
        // constant.
        compose.onNodeWithText(app.getString(R.string.error_loading_messages, MessageViewModel.NOT_SIGNED_IN)).assertExists()
    }

    @Test
    fun consultationListShowsAReceivedMessage() {
        val mina = Person("mina3")
        val jun = Person("jun3")
        mina.signIn()
        mina.acting { await(mina.conversationWith(jun).sendMessage("다음 주에 만나요")) }
        jun.signIn()
        // Records the id and type that the list passes when a row is opened.
        var opened: Pair<Any?, Any?>? = null
        jun.acting {
            compose.setContent {
                ConversationListScreenKt.ConversationListScreen(Modifier, null, { id: Any?, type: Any? -> opened = id to type }, currentComposer, 0)
            }
            // The list loads through the backend, so the token switch must cover the wait as well.
            until { compose.onAllNodesWithText("다음 주에 만나요").fetchSemanticsNodes().isNotEmpty() }
        }
        compose.onNodeWithText(app.getString(R.string.consultation)).assertExists()
        compose.onNodeWithText(mina.user.id.toString()).performClick()
        // Tapping the row labelled with the sender's id opens it as a Chat conversation.
        assertEquals(mina.user.id.toString() to "Chat", opened)

        // Deleting all history asks first (the dialog's texts are SceneContent's kinds 25 and 26).
        jun.acting {
            // The delete-all button is found by its content description.
            compose.onNodeWithContentDescription("Delete All Chat History").performClick()
            compose.onNodeWithText(app.getString(R.string.delete_all_chats_confirmation)).assertExists()
            compose.onNodeWithText(app.getString(R.string.ok)).performClick()
            until { compose.onAllNodesWithText("다음 주에 만나요").fetchSemanticsNodes().isEmpty() }
        }
        // After confirming, the local chat store no longer holds the conversation.
        assertEquals(null, chat.chatManager().getConversation(mina.user.id.toString()))
    }

    @Test
    fun reportViolationRefusesAnEmptyReasonAndSendsAChosenOne() {
        val reporter = Person("sena")
        val model = ReportViewModel(app, ApiClient.create(app, MessageApi::class.java))
        // The backend is shared, so the report count is read first to show that the empty submit
        // adds nothing.
        val before = backend.server.reports.received.size
        reporter.acting {
            compose.setContent { ReportViolationScreen(Modifier, model) {} }
            // Submit sits below the form, so it is scrolled into view before the click.
            compose.onNodeWithText(app.getString(R.string.submit)).performScrollTo().performClick()
            until { model.errorMessage.value != null }
        }
        compose.onNodeWithText("A reason is required").assertExists()
        assertEquals(before, backend.server.reports.received.size)

        reporter.acting {
            compose.onNodeWithText(app.getString(R.string.report_dialog_impersonation)).performClick()
            compose.onNodeWithText(app.getString(R.string.report_dialog_details)).performTextInput("pretends to be a teacher")
            compose.onNodeWithText(app.getString(R.string.submit)).performScrollTo().performClick()
            // reported turns true once the server has accepted the report.
            until { model.reported.value }
        }
        compose.onNodeWithText(app.getString(R.string.report_submitted)).assertExists()
        val report = backend.server.reports.received.last()
        // The reason sent is the chosen option's text, and the details field is sent unchanged.
        assertEquals(app.getString(R.string.report_dialog_impersonation), report.reason())
        assertEquals("pretends to be a teacher", report.details())
    }
}
