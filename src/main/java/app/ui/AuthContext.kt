package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.agora.chat.CallBack
import io.agora.chat.ChatClient
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The log-in view model of the authentication screen: log in with username and password (see
 * login in LoginCoroutine.kt), keep the tokens, sign in to the chat, and tell the screen where to
 * go next.
 */
class AuthContext(
    app: Application,
    @JvmField val api: AuthApi,
    @JvmField val chatClient: ChatClient,
    @JvmField val dao: ChatLoginState,
    @JvmField val settingsManager: Any?,
    @JvmField val settingsSource: SettingsSource,
    @JvmField val sessionSource: SessionSource,
    @JvmField val preferences: PreferencesHolder,
    @JvmField val chatConfig: ChatConfig,
) : AndroidViewModel(app) {
    @JvmField
    val context: Context = app

    /** Messages for the user, shown once each (a toast). */
    @JvmField
    val errors = Channel<String>(Channel.BUFFERED)

    @JvmField
    val signInState: Flow<String> = errors.receiveAsFlow()

    /** The state of signing in. */
    @JvmField
    val events = StatusEvents(AuthStatus.NOT_AUTHENTICATED)

    private val _login = MutableStateFlow(VMLogin(false))
    val loginState: StateFlow<VMLogin> = _login

    /** Set when the account must confirm its email first (a 403 with a confirmation token). */
    private val _confirmation = MutableStateFlow<ConfirmationTarget?>(null)
    val confirmation: StateFlow<ConfirmationTarget?> = _confirmation

    fun login(username: String, password: String) {
        events.emit(AuthStatus.AUTHENTICATING)
        _login.value = VMLogin(false)
        viewModelScope.launch(Dispatchers.IO) { app.ui.login(username.trim(), password, this@AuthContext) }
    }

    fun confirmationShown() {
        _confirmation.value = null
    }

    /**
     * Stores the tokens of a successful log-in (or of a confirmed email code), stores the user as
     * the server has it and signs the user in to the chat.
     */
    suspend fun signedIn(username: String, response: LoginResponse) {
        preferences.sharedPreferences().edit()
            .putString("jwt_token", response.accessToken)
            .putString("jwt_token_refresh", response.refreshToken)
            .remove("jwt_token_confirmation")
            .apply()
        runCatching { sessionSource.currentUser().body() }.getOrNull()?.let { dao.insertUser(it.toUserDB(dao.getUser())) }
        if (!chatClient.isSdkInited()) {
            chatClient.init(context, chatConfig.options())
        }
        suspendCancellableCoroutine { continuation ->
            chatClient.loginWithToken(response.userId?.toString() ?: username, response.chatToken, object : CallBack {
                override fun onSuccess() = continuation.resume(Unit)

                override fun onError(code: Int, error: String?) {
                    android.util.Log.w("AuthContext", "chat login failed: $code $error")
                    continuation.resume(Unit)
                }
            })
        }
    }

    internal fun apply(update: LoginUpdate) {
        when (update) {
            is LoginUpdate.Loginerror -> {
                _login.value = update.login
                events.emit(AuthStatus.NOT_AUTHENTICATED)
            }
            is LoginUpdate.ConfirmLogin -> {
                events.emit(AuthStatus.NOT_AUTHENTICATED)
                _confirmation.value = ConfirmationTarget(update.email, update.username)
            }
            is LoginUpdate.LoggedIn -> events.emit(AuthStatus.AUTHENTICATED)
        }
    }
}

/** The log-in form's state: whether the last attempt failed, and the message to show for it. */
data class VMLogin(val failed: Boolean, val message: String? = null)

/** What a log-in attempt changes on its view model. */
sealed class LoginUpdate(val owner: AuthContext) {
    class Loginerror(val login: VMLogin, owner: AuthContext) : LoginUpdate(owner) {
        constructor(message: String, owner: AuthContext) : this(VMLogin(true, message), owner)
    }

    class ConfirmLogin(val email: String, val username: String, owner: AuthContext) : LoginUpdate(owner)

    class LoggedIn(owner: AuthContext) : LoginUpdate(owner)
}

fun emitVMUpdates(ov: AuthContext, update: LoginUpdate) = ov.apply(update)

/**
 * A state whose value is set without suspending (emit), for the state machines that set it from
 * their non-suspending bodies; collected like any StateFlow.
 */
class StatusEvents<T>(initial: T) {
    private val state = MutableStateFlow(initial)
    val flow: StateFlow<T> = state
    val value: T get() = state.value

    fun emit(value: T) {
        state.value = value
    }
}
