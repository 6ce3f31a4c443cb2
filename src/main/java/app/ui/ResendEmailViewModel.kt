package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.galtaza.R
import com.galtaza.data.network.dto.strapi.ChangeEmailRequest
import com.galtaza.data.network.dto.strapi.ResendEmailRequest
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import retrofit2.Response

/**
 * The email_confirmation_required screen's view model: send the confirmation email again, or change
 * the address and send it there (authorised by the stored jwt_token_confirmation), or go back to
 * the log-in screen. EmailConfirmAction runs its buttons.
 */
class ResendEmailViewModel(
    app: Application,
    @JvmField val emailSender: EmailSender,
    @JvmField val accountService: AccountService,
    @JvmField val preferencesStore: PreferencesHolder,
    @JvmField val settingsManager: Any?,
) : AndroidViewModel(app) {
    @JvmField
    val context: Context = app

    @JvmField
    val uiState = StateStore(EmailFormState())

    private val _progress = MutableStateFlow(ProgressState(false, null))
    val progress: StateFlow<ProgressState> = _progress

    /** Set once the screen should return to the log-in screen. */
    private val _dismissed = MutableStateFlow(false)
    val dismissed: StateFlow<Boolean> = _dismissed

    private val _messages = Channel<String>(Channel.BUFFERED)
    val messages = _messages.receiveAsFlow()

    /** The address the confirmation email went to (the route's user_email). */
    fun start(email: String) {
        if (uiState.value.email.isEmpty()) uiState.update { it.copy(email = email) }
    }

    fun onEmailChange(email: String) = uiState.update { it.copy(email = email, errorMessage = null) }

    /** CoroutineAction kind 8: sends the confirmation email again, to the current address. */
    suspend fun resend() {
        _progress.value = ProgressState(true, "Sending")
        try {
            val response = emailSender.resendConfirmation(ResendEmailRequest(uiState.value.email.trim(), Locale.getDefault().language))
            report(response, context.getString(R.string.confirmation_email_sent))
        } catch (e: Exception) {
            uiState.update { it.copy(errorMessage = context.getString(R.string.failure_unexpected_error)) }
        } finally {
            _progress.value = ProgressState(false, null)
        }
    }

    /** TaskContinuation2 kind 19: moves the account to newEmail and sends the email there. */
    suspend fun changeEmail(newEmail: String, token: String) {
        _progress.value = ProgressState(true, "Updating")
        try {
            val response = accountService.changeEmail(token, ChangeEmailRequest(newEmail, Locale.getDefault().language))
            if (response.code() == 401) {
                uiState.update { it.copy(errorMessage = context.getString(R.string.please_go_to_the_login_screen_and_log_in_again)) }
            } else {
                if (response.isSuccessful) uiState.update { it.copy(email = newEmail, isEditingEmail = false) }
                report(response, context.getString(R.string.confirmation_email_sent))
            }
        } catch (e: Exception) {
            uiState.update { it.copy(errorMessage = context.getString(R.string.failure_unexpected_error)) }
        } finally {
            _progress.value = ProgressState(false, null)
        }
    }

    private suspend fun report(response: Response<*>, sent: String) {
        if (response.isSuccessful) {
            uiState.update { it.copy(emailSent = true, errorMessage = null, infoMessage = sent) }
            _messages.send(sent)
        } else {
            val detail = try {
                JSONObject(response.errorBody()?.string() ?: "").optString("detail", null)
            } catch (e: Exception) {
                null
            }
            uiState.update { it.copy(errorMessage = detail ?: context.getString(R.string.failure_unexpected_error)) }
        }
    }

    /** Back to the log-in screen: the confirmation token is dropped, the user logs in again. */
    fun dismiss() {
        _progress.value = ProgressState(true, "Logging out")
        preferencesStore.getPreferences().edit().remove("jwt_token_confirmation").apply()
        _progress.value = ProgressState(false, null)
        _dismissed.value = true
    }
}

/** The email confirmation form: the address, whether it is being changed, and the last outcome. */
data class EmailFormState(
    @JvmField val emailSent: Boolean = false,
    @JvmField val errorMessage: String? = null,
    @JvmField val isEditingEmail: Boolean = false,
    @JvmField val email: String = "",
    @JvmField val infoMessage: String? = null,
) {
    companion object {
        /** copy with Kotlin's default-argument mask: bit i set keeps field i of state. */
        @JvmStatic
        fun copy(
            state: EmailFormState,
            emailSent: Boolean,
            errorMessage: String?,
            isEditingEmail: Boolean,
            email: String?,
            infoMessage: String?,
            defaults: Int,
        ): EmailFormState = EmailFormState(
            if (defaults and 1 != 0) state.emailSent else emailSent,
            if (defaults and 2 != 0) state.errorMessage else errorMessage,
            if (defaults and 4 != 0) state.isEditingEmail else isEditingEmail,
            if (defaults and 8 != 0) state.email else email!!,
            if (defaults and 16 != 0) state.infoMessage else infoMessage,
        )
    }
}

/** A button's running request: whether it runs, and the label of the one that runs. */
data class ProgressState(@JvmField val inProgress: Boolean, @JvmField val label: String?)
