package app.ui

import io.agora.chat.Conversation

/** The conversation list screen's state: a state of the list, or an error of the chat itself. */
abstract class ChatUiState

/** The states the conversation list shows. */
abstract class ConversationsState : ChatUiState()

object ConversationsIdle : ConversationsState()

object ConversationsLoading : ConversationsState()

class ConversationsLoaded(@JvmField val conversations: ArrayList<ConversationItem>) : ConversationsState()

class ConversationsError(@JvmField val message: String) : ConversationsState()

object ConversationsLoggedOut : ConversationsState()

class ChatUiError(@JvmField val message: String) : ChatUiState()

/** One row of the conversation list: the chat conversation and the other user's profile, if known. */
class ConversationItem(@JvmField val conversation: Conversation, @JvmField val profile: ChatProfile?)

/** The state of the chat connection. */
abstract class ResultWrapper

object ResultSuccess : ResultWrapper()

class ResultError(@JvmField val message: String?) : ResultWrapper()

/** The profiles of the chat partners, by user id, as ProfileLoader publishes them. */
sealed class ProfilesState

class ProfilesLoaded(@JvmField val profiles: Map<Int, ChatProfile>) : ProfilesState()

class ProfilesError(@JvmField val message: String) : ProfilesState()

/** Chat user ids are the app's user ids; other ids (groups, system) are not looked up. */
internal fun String.parseId(): Int? = toIntOrNull()

/** Where sending a message or a code stands; the sources also name it RequestState (the apply form's email code). */
enum class RequestState { NOTSENT, SENDING, SENT, FAILURE_UNEXPECTED_ERROR }

typealias SendStatus = RequestState

/**
 * What the conversation list shows over its state (ChatScreens works it out from the chat result
 * and the state): a chat error's message, nothing, or (SingletonHolder) the chat not checked yet.
 */
abstract class ErrorUi

class ErrorUiMessage(@JvmField val message: String?) : ErrorUi()

object ErrorUiNone : ErrorUi()

/** The base of SingletonHolder, the list's "chat not checked yet" value. */
abstract class HolderBase : ErrorUi()
