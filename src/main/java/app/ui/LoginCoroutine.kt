/*
 * Runs the login request and the voice-sample preparation request, and turns each server response
 * or exception into results the UI consumes. login calls the API through the AuthContext. It then
 * switches to the main dispatcher to emit one LoginUpdate: LoggedIn after signedIn, ConfirmLogin
 * after saving a confirmation token taken from a 403 body, or Loginerror otherwise. Some outcomes
 * also send a message to the context's error channel. prepareVoiceSample reads a community id from
 * the dispatcher's settings flow and asks the repository to prepare a sample. It writes either a
 * confirmation or an error message into the view model's UI state, and sends errors to its error
 * events.
 */
package app.ui

import app.ui.AuthStatus as ErrorCode
import com.galtaza.R
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Everything outside the withContext(Dispatchers.Main) blocks runs in the caller's coroutine
 * context. Each path ends in exactly one emitVMUpdates call or one error-channel send, except 401,
 * which does both.
 */
suspend fun login(username: String, password: String, ov: AuthContext) {
                try {
                    val rr = ov.api.login(username, password)
                    if (rr.isSuccessful) {
                        val body = rr.body()
                        // Both tokens must be present. A 2xx with a null body or either token null
                        // falls through to the empty-response message instead of a login.
                        if (body?.accessToken != null && body.refreshToken != null) {
                            // Tokens stored as jwt_token and jwt_token_refresh, then the chat login
                            ov.signedIn(username, body)
                            // The return right after this keeps the empty-response message below
                            // from also being sent.
                            withContext(Dispatchers.Main) { emitVMUpdates(ov, LoginUpdate.LoggedIn(ov)) }
                            return
                        }
                        // Successful response that carries no login body
                        withContext(
                            Dispatchers.Main
                        ) {
                            ov.errors.send(
                                ov.context.getString(
                                    R.string.login_failed_empty_server_response_message
                                )
                            )
                        }
                    } else {
                        // Login failed (e.g., 401 Unauthorized)
                        val errorCode = rr.code()
                        // The error body is read once, before branching, and may be null. Only the
                        // 403 branch uses it.
                        val errorBodyString = rr.errorBody()?.string()

                        if (errorCode == 401) {
                            // Explicitly for 401 Unauthorized
                            withContext(
                                Dispatchers.Main
                            ) {
                                emitVMUpdates(ov, LoginUpdate.Loginerror(VMLogin(true), ov))
                            }
                            // The invalid-credentials message is sent only after the Loginerror
                            // update has been emitted on Main.
                            ov.errors.send(ErrorCode.FAILURE_INVALID_USERNAME_PWD.toMessage(ov.context))
                            return
                        }
                        // 403 may mean the account still needs confirmation
                        else if (errorCode == 403) {
                            // Detect confirmation-required response via JSON body containing email and confirmation_token
                            var emailOut: String? = null
                            var tokenOut: String? = null
                            try {
                                if (errorBodyString != null) {
                                    // A body that is not valid JSON throws here and is caught
                                    // below, ending as a plain Loginerror. For example,
                                    // {"detail":{"email":"x","confirmation_token":"y"}} yields
                                    // emailOut "x" and tokenOut "y".
                                    val jsonObj = JSONObject(errorBodyString)
                                    // Backend wraps these under "detail"
                                    if (jsonObj.has("detail") && jsonObj.get("detail") is JSONObject) {
                                        val detail = jsonObj.getJSONObject("detail")
                                        // optString with a null fallback leaves the value null
                                        // when the key is missing, so a detail object lacking
                                        // either key counts as no confirmation data.
                                        emailOut = detail.optString("email", null)
                                        tokenOut = detail.optString("confirmation_token", null)
                                    }
                                }
                            } catch (_: Exception) {
                                // ignore JSON parse failure, we'll fall back to generic error
                                tokenOut = null
                            }
                            // Both values are needed. A 403 without them is reported like any
                            // other failed status.
                            if (emailOut == null || tokenOut == null) {
                                withContext(
                                    Dispatchers.Main
                                ) {
                                    emitVMUpdates(ov, LoginUpdate.Loginerror(VMLogin(true), ov))
                                }
                                return
                            }

                            // Store the confirmation token
                            val prefs = ov.preferences.sharedPreferences()
                            val editor = prefs.edit()
                            // Saved with apply, which writes asynchronously, before the view is
                            // told to show the confirmation step.
                            editor.putString("jwt_token_confirmation", tokenOut)
                            editor.apply()

                            withContext(
                                Dispatchers.Main
                            ) {
                                // ConfirmLogin carries the email from the server and the username
                                // the user entered.
                                emitVMUpdates(
                                    ov,
                                    LoginUpdate.ConfirmLogin(
                                        emailOut,
                                        username,
                                        ov
                                    )
                                )
                            }
                            return
                        } else {
                            // For other non-successful codes
                            withContext(
                                Dispatchers.Main
                            ) {
                                emitVMUpdates(ov, LoginUpdate.Loginerror(VMLogin(true), ov))
                            }
                            return
                        }
                    }
                    // Only the empty-response path reaches this point; every other branch has
                    // already returned.
                    return
                } catch (e: Exception) {
                    // Network errors or any other unexpected failure of the call or its processing
                    withContext(
                        Dispatchers.Main
                    ) {
                        // Any exception from the call, from signedIn or from a send lands here. It
                        // is shown as the general error text rather than the invalid-credentials
                        // message.
                        emitVMUpdates(
                            ov,
                            LoginUpdate.Loginerror(ov.context.getString(R.string.general_error_message), ov)
                        )
                    }
                }
}

/**
 * Uses the view model's dispatcher, repository, application, _uiState and _errorEvents. On success
 * it clears overallQualityStatus, sets the confirmation text and reloads the segments. Every
 * failure path sets isPreparingSample to false, stores the message, clears confirmationMessage,
 * and sends the message wrapped in error_initiating_voice_sample_preparation.
 */
suspend fun SpeakerProfileViewModel.prepareVoiceSample(speakerid: String) {


    try {
        val communityIdResponse = dispatcher.settings()
        // Only the first value of the settings flow is used. If it is null, the function returns
        // with no request and no UI change.
        val communityIdSetting = communityIdResponse.first() ?: return
        // A setting that is not a whole number makes toInt throw, and the final catch reports it
        // as an unexpected error.
        val communityId = communityIdSetting.toInt()
        val request = PrepareVoiceSampleRequest(
            communityId = communityId,
            speaker_id = speakerId
        )
        val rr = repository.prepareVoiceCloneSample(request)
        if (rr.isSuccessful) {
            val successMessage = application.getString(R.string.voice_clone_sample_prepared_successfully)
            _uiState.update {
                it.copy(
                    overallQualityStatus = null,
                    confirmationMessage = successMessage
                )
            }
            // Segments are reloaded only after the success state has been written.
            loadSegments(speakerid)
        } else {
            // Combines the status code, the status message and the error body text, which may be
            // null, into one formatted string.
            val errorMessage =
                application.getString(
                    R.string.api_error_3, rr.code(), rr.message(),
                    rr.errorBody()?.string()
                )

            _errorEvents.send(
                application.getString(
                    R.string.error_initiating_voice_sample_preparation,
                    errorMessage
                )
            )
            // The same message goes to both the one-off error event and the persistent
            // errorMessage field.
            _uiState.update {
                it.copy(
                    isPreparingSample = false,
                    errorMessage = errorMessage,
                    confirmationMessage = null
                )
            }
        }
    } catch (e: IOException) {
        // IOException is caught before the generic Exception so that network failures get the
        // network_error text.
        val message =
            application.getString(R.string.network_error, e.message)
        _errorEvents.send(
            application.getString(
                R.string.error_initiating_voice_sample_preparation,
                message
            )
        )
        _uiState.update {
            it.copy(
                isPreparingSample = false,
                errorMessage = message,
                confirmationMessage = null
            )
        }
    } catch (e: HttpException) {
        // Formats the exception's status code and message with api_error_2.
        val message =
            application.getString(R.string.api_error_2, e.code(), e.message())
        _errorEvents.send(
            application.getString(
                R.string.error_initiating_voice_sample_preparation,
                message
            )
        )
        _uiState.update {
            it.copy(
                isPreparingSample = false,
                errorMessage = message,
                confirmationMessage = null
            )
        }
    } catch (e: Exception) {
        // Anything else, including a failed toInt, ends here with the exception's message, which
        // may be null.
        val message = application.getString(
            R.string.an_unexpected_error_occurred,
            e.message
        )
        _errorEvents.send(
            application.getString(
                R.string.error_initiating_voice_sample_preparation,
                message
            )
        )
        _uiState.update {
            it.copy(
                isPreparingSample = false,
                errorMessage = message,
                confirmationMessage = null
            )
        }
    }
}
