package app.ui

import androidx.lifecycle.viewModelScope
import com.galtaza.R
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The apply form's email check: a code mailed to the contact address, and the token its code gives. */
interface ApplyEmailApi {
    @POST("mentors/email_code")
    suspend fun sendCode(@Body request: EmailCodeRequest): Response<MessageResponse>

    @POST("mentors/verify_email")
    suspend fun verify(@Body request: EmailCodeRequest): Response<EmailTokenResponse>
}

data class EmailCodeRequest(val email: String, val code: String? = null)

data class EmailTokenResponse(@SerializedName("email_verification_token") val token: String?)

private fun MediaViewModel.emailApi(): ApplyEmailApi = ApiClient.create(app, ApplyEmailApi::class.java)

private fun errorText(response: Response<*>): String = try {
    JSONObject(response.errorBody()?.string() ?: "").optString("detail", "Unknown error.")
} catch (e: Exception) {
    "Unknown error."
}

/**
 * Mails a code to the contact address (sendStatus SENDING, then SENT with the address in
 * textInput and the time in elapsedTime, or the failure with its message).
 */
fun MediaViewModel.sendEmailCode(email: String): Job = viewModelScope.launch {
    sendStatus.value = RequestState.SENDING
    profileState.value = InitialState.INSTANCE
    try {
        val response = emailApi().sendCode(EmailCodeRequest(email.trim()))
        if (response.isSuccessful) {
            textInput.value = email.trim()
            elapsedTime.value = System.currentTimeMillis()
            sendStatus.value = RequestState.SENT
        } else {
            sendStatus.value = RequestState.FAILURE_UNEXPECTED_ERROR
            userMessages.emit(errorText(response))
        }
    } catch (e: Exception) {
        sendStatus.value = RequestState.FAILURE_UNEXPECTED_ERROR
        userMessages.emit(app.getString(R.string.network_or_unexpected_error, e.message))
    }
}

/** Checks the mailed code: the email is confirmed (SuccessState with its token) or the code is refused (ErrorState). */
fun MediaViewModel.verifyEmailCode(code: String): Job = viewModelScope.launch {
    profileState.value = LoadingState.INSTANCE
    profileState.value = try {
        val response = emailApi().verify(EmailCodeRequest(textInput.value, code.trim()))
        val token = response.body()?.token
        if (response.isSuccessful && token != null) SuccessState(token) else ErrorState(app.getString(R.string.invalid_code))
    } catch (e: Exception) {
        ErrorState(app.getString(R.string.network_or_unexpected_error, e.message))
    }
}

/** Opens the confirmed address for a change: the check starts again. */
fun MediaViewModel.resetEmailVerification() {
    profileState.value = InitialState.INSTANCE
    sendStatus.value = RequestState.NOTSENT
    elapsedTime.value = 0L
}

/** The token of the confirmed contact address, or null while it is not confirmed. */
val MediaViewModel.verifiedEmailToken: String?
    get() = (profileState.value as? SuccessState)?.data as? String
