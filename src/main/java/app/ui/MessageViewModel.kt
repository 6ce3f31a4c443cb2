package app.ui

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.agora.chat.ChatClient
import io.agora.chat.ChatMessage
import io.agora.chat.Conversation
import io.agora.chat.MessageListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

/**
 * The message_details screen's view model: one conversation's messages (convoId is the other
 * user's id) and the list state its content shows (ScreenContentLambda kind 0: the messages with
 * the other user's profile by user id), sending through the app server, reporting a message or
 * the user, blocking the user.
 */
class MessageViewModel(
    application: Application,
    private val chatClient: ChatClient,
    val messageApi: MessageApi,
    val convoId: String,
    private val profileRepository: ProfileRepository? = null,
) : AndroidViewModel(application) {

    val appContext: Context get() = getApplication()

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()
    val sendStatus = MutableStateFlow(SendStatus.NOTSENT)
    val lastMessage = MutableStateFlow<String?>(null)
    val lastSentAt = MutableStateFlow<Long?>(null)
    /** The last error of a send, report or block, for the screen to show. */
    val errorMessage = MutableStateFlow<String?>(null)
    val reported = MutableStateFlow(false)
    val blocked = MutableStateFlow(false)

    /** The signed-in chat user, who sends. */
    val sender: String? get() = chatClient.currentUser

    /** LoadingState, then LoadedState(messages, profiles by user id), EmptyState or ErrorState. */
    @JvmField
    val listState: MutableFlag = StateHolders.of(mutableStateOf<ListState>(LoadingState.INSTANCE))

    /** The other user's profile once it was looked up (the rows show their name). */
    private var profiles: Map<Int, ChatProfile> = emptyMap()

    private val listener = MessageListener { received ->
        if (received.any { it.from == convoId || it.to == convoId }) loadMessages()
    }

    init {
        chatClient.chatManager().addMessageListener(listener)
        val partner = convoId.toIntOrNull()
        if (profileRepository != null && partner != null) {
            viewModelScope.launch {
                val found = runCatching { profileRepository.fetchProfiles(ProfilesRequest(listOf(partner))).body() }.getOrNull()
                if (found != null) {
                    synchronized(this@MessageViewModel) {
                        profiles = found.associateBy { it.id }
                        (listState.value as? LoadedState)?.let { listState.value = LoadedState(it.items, profiles) }
                    }
                }
            }
        }
    }

    @Synchronized
    fun loadMessages() {
        if (!chatClient.isLoggedIn) {
            listState.value = ErrorState(NOT_SIGNED_IN)
            return
        }
        try {
            val conversation = chatClient.chatManager().getConversation(convoId, Conversation.ConversationType.Chat, false)
            conversation?.markAllMessagesAsRead()
            _messages.value = conversation?.allMessages ?: emptyList()
            listState.value = if (_messages.value.isEmpty()) EmptyState.INSTANCE else LoadedState(_messages.value, profiles)
        } catch (e: Exception) {
            listState.value = ErrorState(e.message ?: e.toString())
        }
    }

    fun sendMessage(text: String): Job = viewModelScope.launch {
        sendStatus.value = SendStatus.SENDING
        try {
            val response = messageApi.send(MessageRequest(text, convoId, sender ?: ""))
            if (response.isSuccessful) {
                lastMessage.value = text
                sendStatus.value = SendStatus.SENT
                lastSentAt.value = System.currentTimeMillis()
                loadMessages()
            } else {
                errorMessage.value = detail(response)
                sendStatus.value = SendStatus.FAILURE_UNEXPECTED_ERROR
            }
        } catch (e: Exception) {
            errorMessage.value = e.message
            sendStatus.value = SendStatus.FAILURE_UNEXPECTED_ERROR
        }
    }

    /** Reports a message of the conversation, or the other user when message is null. */
    fun report(reason: String, details: String, message: ChatMessage?): Job = viewModelScope.launch {
        outcome(reported) { messageApi.report(ReportRequest(reason, details, convoId, message?.msgId)) }
    }

    fun blockUser(): Job = viewModelScope.launch {
        outcome(blocked) { messageApi.block(BlockRequest(convoId)) }
    }

    private suspend fun outcome(done: MutableStateFlow<Boolean>, call: suspend () -> Response<Any>) {
        try {
            val response = call()
            if (response.isSuccessful) {
                errorMessage.value = null
                done.value = true
            } else {
                errorMessage.value = detail(response)
            }
        } catch (e: Exception) {
            errorMessage.value = e.message
        }
    }

    private fun detail(response: Response<*>): String = try {
        JSONObject(response.errorBody()?.string() ?: "").optString("detail", "Unknown error.")
    } catch (e: Exception) {
        "Unknown error."
    }

    override fun onCleared() {
        chatClient.chatManager().removeMessageListener(listener)
    }

    companion object {
        /** Why the messages can't be read: nobody is signed in to the chat. */
        const val NOT_SIGNED_IN = "Not signed in to chat"

        @JvmStatic
        fun factory(application: Application, convoId: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = MessageViewModel(
                    application, ChatClient.getInstance(), ApiClient.create(application, MessageApi::class.java), convoId,
                    ApiClient.create(application, ProfileRepository::class.java),
                ) as T
            }
    }
}
