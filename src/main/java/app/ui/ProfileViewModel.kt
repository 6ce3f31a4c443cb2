package app.ui

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import com.galtaza.data.database.dto.UserDB
import com.galtaza.data.network.dto.UserNetwork
import io.agora.chat.ChatClient
import io.agora.chat.ChatMessage
import io.agora.chat.MessageListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The user's profile and conversations (ViewModelFactory kind 4; the sources also call it
 * ChatViewModel): edit_profile's account part, the stored user and changing its username (see
 * UsernameChange.kt), email and picture, whose server answer is stored in the local database; and
 * the consultation tab's list, the signed-in user's chat conversations newest first with the other
 * users' profiles (ProfileLoader), reloaded when a message arrives, and deleting all history.
 */
open class ProfileViewModel(
    @JvmField val application: Application,
    @JvmField val dao: ChatLoginState,
    @JvmField val repository: ProfileRepository,
    @JvmField val userApi: ProfileSource,
) : AndroidViewModel(application) {
    @JvmField
    val context: Context = application

    @JvmField
    val status = MutableStateFlow(UsernameStatus.IDLE)

    /** Messages for the user, shown once each. */
    @JvmField
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 16)

    private val _user = MutableStateFlow<UserDB?>(null)
    val user: StateFlow<UserDB?> = _user

    init {
        viewModelScope.launch { _user.value = dao.getUser() }
    }

    /** Keeps the server's copy of the user in the local database. */
    suspend fun store(network: UserNetwork) {
        val stored = network.toUserDB(_user.value)
        dao.insertUser(stored)
        _user.value = stored
    }

    fun changeEmail(newEmail: String) = viewModelScope.launch {
        val response = runCatching { userApi.changeEmail(NewEmailRequest(newEmail.trim())) }.getOrNull()
        val body = response?.body()
        if (body != null) store(body)
        messages.emit(context.getString(if (body != null) R.string.email_changed else R.string.failure_unexpected_error))
    }

    /**
     * Uploads the picture at uri as the user's profile picture (TaskContinuation kind 24: the
     * uploading status shows while sendPicture runs on the IO dispatcher).
     */
    fun uploadPicture(uri: Uri) = CoroutineLauncher.launch(viewModelScope, null, null, TaskContinuation(this, uri, null, 24), 3)

    suspend fun sendPicture(uri: Uri) {
        val body = runCatching {
            val file = withContext(Dispatchers.IO) {
                File.createTempFile("profile_pic", ".jpg", context.cacheDir).also { out ->
                    try {
                        context.contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
                    } catch (e: Exception) {
                        out.delete()
                        throw e
                    }
                }
            }
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
            try {
                userApi.uploadPicture(part).body()
            } finally {
                file.delete()
            }
        }.getOrNull()
        if (body != null) store(body)
        status.value = UsernameStatus.IDLE
        messages.emit(context.getString(if (body != null) R.string.profile_picture_updated else R.string.failure_unexpected_error))
    }

    private val chatClient: ChatClient get() = ChatClient.getInstance()

    private val _uiState = MutableStateFlow<ChatUiState>(ConversationsIdle)
    @JvmField
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()
    private val _chatResult = MutableStateFlow<ResultWrapper?>(null)
    @JvmField
    val chatResult: StateFlow<ResultWrapper?> = _chatResult.asStateFlow()
    private val _isInitialized = MutableStateFlow(false)
    @JvmField
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    /** The chat partners' profiles, written by ProfileLoader. */
    val state = MutableStateFlow<ProfilesState>(ProfilesLoaded(emptyMap()))

    private var listener: MessageListener? = null

    /**
     * Checks the chat sign-in and follows arriving messages; the list loads once the chat result
     * is a success (the list screen's effect on it).
     */
    fun initialize() {
        if (listener == null) {
            listener = MessageListener { _: List<ChatMessage> -> loadConversations() }
                .also { chatClient.chatManager().addMessageListener(it) }
        }
        _chatResult.value = if (chatClient.isLoggedIn) ResultSuccess else ResultError("Not signed in to chat")
        _isInitialized.value = true
    }

    fun loadConversations(): Job = viewModelScope.launch {
        if (!chatClient.isLoggedIn) {
            _uiState.value = ConversationsLoggedOut
            return@launch
        }
        _uiState.value = ConversationsLoading
        try {
            val conversations = chatClient.chatManager().allConversationsBySort
            ProfileLoader(conversations, this@ProfileViewModel).load()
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
        listener?.let { chatClient.chatManager().removeMessageListener(it) }
    }
}
