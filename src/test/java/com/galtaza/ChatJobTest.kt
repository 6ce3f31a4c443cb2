package com.galtaza

import android.app.Application
import app.ui.ApiClient
import app.ui.ChatViewModel
import app.ui.ConversationsLoaded
import app.ui.MessageApi
import app.ui.MessageViewModel
import app.ui.PreferencesHolder
import app.ui.ProfileRepository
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The consultation and message_details jobs: two users chat through the view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatJobTest {
    @get:Rule
    val backend = BackendRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val chat = ChatClient.getInstance()

    @After
    fun signOut() {
        chat.logout(true)
    }

    /** Signs the user in to the backend (stored token) and to the chat. */
    private fun signIn(user: Accounts.User) {
        chat.logout(true)
        PreferencesHolder(app).getPrefs().edit().putString("jwt_token", backend.server.accounts.issueToken(user)).commit()
        chat.login(user.id.toString(), "pw", object : CallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String) = throw AssertionError(error)
        })
    }

    private fun await(job: Job) {
        val end = System.currentTimeMillis() + 20000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(job.isCompleted)
    }

    private fun conversation(with: Accounts.User) =
        MessageViewModel(app, chat, ApiClient.create(app, MessageApi::class.java), with.id.toString())

    private fun chatList() = ChatViewModel(app, chat, ApiClient.create(app, ProfileRepository::class.java))

    @Test
    fun messageReachesTheOtherUsersListAndConversation() {
        val mina = backend.server.accounts.create("mina", "mina@example.org", "pw")
        val jun = backend.server.accounts.create("jun", "jun@example.org", "pw")
        signIn(mina)
        val toJun = conversation(jun)
        await(toJun.sendMessage("안녕하세요, 선생님"))
        assertEquals(SendStatus.SENT, toJun.sendStatus.value)

        signIn(jun)
        val list = chatList()
        await(list.initialize())
        val items = (list.uiState.value as ConversationsLoaded).conversations
        assertEquals(1, items.size)
        assertEquals(mina.id.toString(), items[0].conversation.conversationId())
        assertEquals("mina", items[0].profile!!.username)
        assertEquals("안녕하세요, 선생님", (items[0].conversation.lastMessage.body as TextMessageBody).message)
        val fromMina = conversation(mina)
        fromMina.loadMessages()
        assertEquals(listOf("안녕하세요, 선생님"), fromMina.messages.value.map { (it.body as TextMessageBody).message })

        // Deleting all history empties jun's list only.
        await(list.deleteAllHistory())
        assertTrue((list.uiState.value as ConversationsLoaded).conversations.isEmpty())
        signIn(mina)
        await(list.loadConversations())
        assertEquals(1, (list.uiState.value as ConversationsLoaded).conversations.size)
    }

    @Test
    fun reportNeedsAReasonAndBlockStopsMessages() {
        val sora = backend.server.accounts.create("sora", "sora@example.org", "pw")
        val hana = backend.server.accounts.create("hana", "hana@example.org", "pw")
        signIn(hana)
        val withSora = conversation(sora)
        await(withSora.report("", "rude", null))
        assertFalse(withSora.reported.value)
        assertEquals("A reason is required", withSora.errorMessage.value)
        await(withSora.report("Inappropriate remarks", "rude", null))
        assertTrue(withSora.reported.value)
        assertEquals(sora.id, backend.server.reports.received.last().reportedUserId())

        await(withSora.blockUser())
        assertTrue(withSora.blocked.value)
        signIn(sora)
        val toHana = conversation(hana)
        await(toHana.sendMessage("hello?"))
        assertEquals(SendStatus.FAILURE_UNEXPECTED_ERROR, toHana.sendStatus.value)
        assertEquals(null, chat.chatManager().getConversation(hana.id.toString()))
    }
}
