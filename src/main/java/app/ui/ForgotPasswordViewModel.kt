package app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** forgot_password: asks the server to mail a password-reset link to an address. */
class ForgotPasswordViewModel(application: Application, private val api: AuthApi) : AndroidViewModel(application) {
    /** For the default view-model factory. */
    constructor(application: Application) : this(application, ApiClient.create(application, AuthApi::class.java))

    private val _state = MutableStateFlow<ResetLinkState>(ResetLinkProgress.IDLE)
    val state: StateFlow<ResetLinkState> = _state

    fun requestLink(email: String) {
        if (_state.value == ResetLinkProgress.REQUESTING || email.isBlank()) return
        _state.value = ResetLinkProgress.REQUESTING
        viewModelScope.launch {
            _state.value = try {
                val response = api.forgotPassword(ForgotPasswordRequest(email.trim()))
                if (response.isSuccessful) ResetLinkSent else ResetLinkFailed(response.code().toString())
            } catch (e: Exception) {
                ResetLinkFailed(e.message)
            }
        }
    }
}

/** The state of a reset-link request, as the button's label (ContentLambda2) shows it. */
sealed interface ResetLinkState

enum class ResetLinkProgress : ResetLinkState { IDLE, REQUESTING }

object ResetLinkSent : ResetLinkState

class ResetLinkFailed(@JvmField val reason: String?) : ResetLinkState
