package app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The sign-up form's view model: registers the account (AuthFlow kind 1), keeps the confirmation
 * token and sends the screen on to the email confirmation of an unconfirmed account.
 */
class RegistrationViewModel(
    @JvmField val application: Application,
    @JvmField val registrationApi: AuthApi,
    @JvmField val tokenStore: PreferencesHolder,
    @JvmField val tokenSource: LocaleSource,
) : AndroidViewModel(application) {
    /** For the default view-model factory. */
    constructor(application: Application) : this(
        application, ApiClient.create(application, AuthApi::class.java), PreferencesHolder(application), LocaleSource(),
    )

    @JvmField
    val authState = MutableStateFlow<AuthStatus?>(null)

    /** Messages for the user, shown once each. */
    @JvmField
    val messages = Channel<String>(Channel.BUFFERED)

    /** Where to confirm the new account's email. */
    @JvmField
    val navigation = Channel<ConfirmationTarget>(Channel.BUFFERED)

    val messageFlow = messages.receiveAsFlow()

    val navigationFlow = navigation.receiveAsFlow()

    fun register(username: String, email: String, password: String) {
        tokenSource.refresh()
        CoroutineLauncher.launch(viewModelScope, null, null, AuthFlow(this, username.trim(), email.trim(), password, null), 3)
    }
}
