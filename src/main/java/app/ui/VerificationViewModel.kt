package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The code from the confirmation email: AuthFlow kind 0 sends it for the pending address; a
 * right code confirms the account and signs the user in as a log-in does.
 */
class VerificationViewModel(
    application: Application,
    @JvmField val verifyApi: AuthApi,
    /** Signs the confirmed user in as a log-in does (ViewModelFactory kind 2). */
    @JvmField val session: AuthContext,
) : AndroidViewModel(application) {
    /** For the default view-model factory. */
    constructor(application: Application) : this(
        application, ApiClient.create(application, AuthApi::class.java),
        ViewModelFactory(application, 2).create(AuthContext::class.java) as AuthContext,
    )

    @JvmField
    val context: Context = application

    @JvmField
    val uiState = MutableStateFlow<BaseState>(EmptyState.INSTANCE)

    /** The address the code was sent to. */
    @JvmField
    val pendingEmail = MutableStateFlow<String?>(null)

    /** Messages for the user, shown once each. */
    @JvmField
    val messages = Channel<String>(Channel.BUFFERED)

    val messageFlow = messages.receiveAsFlow()

    fun codeSentTo(email: String) {
        pendingEmail.value = email
    }

    fun verify(code: String) {
        CoroutineLauncher.launch(viewModelScope, null, null, AuthFlow(this, code.trim(), null), 3)
    }

    /** A right code: the account is confirmed and the user is signed in as by a log-in. */
    fun verified(response: LoginResponse) {
        viewModelScope.launch {
            session.signedIn(response.username ?: "", response)
            uiState.value = SuccessState(response.username)
        }
    }
}
