package app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.agora.chat.ChatClient
import io.agora.chat.ChatMessage
import io.agora.chat.MessageListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The consultation tab's view model: the signed-in user's chat conversations, newest first, with
 * the other users' profiles (ProfileLoader), reloaded when a message arrives; deleting all history.
 */
class ChatViewModel(
    application: Application,
    private val chatClient: ChatClient,
    val repository: ProfileRepository,
) : AndroidViewModel(application) {

    private val _uiState = MutableStateFlow<ChatUiState>(ConversationsIdle)
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()
    private val _chatResult = MutableStateFlow<ResultWrapper?>(null)
    val chatResult: StateFlow<ResultWrapper?> = _chatResult.asStateFlow()
    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    /** The partners' profiles, written by ProfileLoader. */
    val state = MutableStateFlow<ProfilesState>(ProfilesLoaded(emptyMap()))

    private val listener = MessageListener { _: List<ChatMessage> -> loadConversations() }

    init {
        chatClient.chatManager().addMessageListener(listener)
    }

    /** Checks the chat sign-in and loads the conversations once it holds. */
    fun initialize(): Job {
        _chatResult.value = if (chatClient.isLoggedIn) ResultSuccess else ResultError("Not signed in to chat")
        _isInitialized.value = true
        return loadConversations()
    }

    fun loadConversations(): Job = viewModelScope.launch {
        if (!chatClient.isLoggedIn) {
            _uiState.value = ConversationsLoggedOut
            return@launch
        }
        _uiState.value = ConversationsLoading
        try {
            val conversations = chatClient.chatManager().allConversationsBySort
            ProfileLoader(conversations, this@ChatViewModel).load()
            val profiles = (state.value as? ProfilesLoaded)?.profiles ?: emptyMap()
            _uiState.value = ConversationsLoaded(
                conversations.mapTo(ArrayList()) { ConversationItem(it, it.conversationId().parseId()?.let(profiles::get)) }
            )
        } catch (e: Exception) {
            _uiState.value = ConversationsError(e.message ?: "Failed to load conversations")
        }
    }

    /** Deletes every conversation of the signed-in user with its messages. */
    fun deleteAllHistory(): Job {
        val manager = chatClient.chatManager()
        manager.allConversations.keys.forEach { manager.deleteConversation(it, true) }
        return loadConversations()
    }

    override fun onCleared() {
        chatClient.chatManager().removeMessageListener(listener)
    }

    companion object {
        @JvmStatic
        fun factory(application: Application): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatViewModel(
                application, ChatClient.getInstance(), ApiClient.create(application, ProfileRepository::class.java),
            ) as T
        }
    }
}
