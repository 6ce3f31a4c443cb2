package app.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The edit_profile screen's view model (ViewModelFactory kind 6): the username form (through its
 * ProfileViewModel part) and the password form, which is checked here (both new entries equal,
 * long enough) before it is sent.
 */
class InputState(
    application: Application,
    @JvmField val inputConfig: InputConfig,
    @JvmField val stateConfig: StateConfig,
    @JvmField val localeSource: LocaleSource,
    dao: ChatLoginState,
) : ProfileViewModel(application, dao, ProfileProviders.profileRepository.value, inputConfig.profile) {
    private val _passwordStatus = MutableStateFlow<PasswordChangeStatus?>(null)
    val passwordStatus: StateFlow<PasswordChangeStatus?> = _passwordStatus

    /** The messages StartupInitializer shows as toasts. */
    @JvmField
    val downloadProgressFlow = messages

    fun changePassword(currentPassword: String, newPassword: String, confirmation: String) {
        val refused = when {
            newPassword != confirmation -> PasswordChangeStatus.FAILURE_PASSWORDS_DIFFER
            newPassword.length < stateConfig.minPasswordLength -> PasswordChangeStatus.FAILURE_PASSWORD_TOO_SHORT
            else -> null
        }
        if (refused != null) {
            _passwordStatus.value = refused
            return
        }
        _passwordStatus.value = PasswordChangeStatus.PASSWORD_CHANGING
        viewModelScope.launch {
            val result = inputConfig.passwords.changePassword(currentPassword, newPassword)
            _passwordStatus.value = result
            messages.emit(result.getMessage(context))
        }
    }
}
