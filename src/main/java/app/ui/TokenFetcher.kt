/*
 * Runs one of three suspend tasks for the view model, chosen by label. It either collects click
 * events, restores a saved token into the input, or requests a new token and publishes the result
 * to tokenState and statusMessage.
 */
package app.ui

import app.ui.CallViewModel as ProfileViewModel
import app.ui.CallViewModel.ClickCollector as ClickAction
import app.ui.StatusText as ErrorDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class TokenFetcher(
    val owner: ProfileViewModel,
    val label: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (label.toInt()) {
            0 -> {
                // collect suspends for as long as clickEvents keeps emitting.
                owner.clickEvents.collect(ClickAction(owner, 2))
            }
            1 -> {
                // first() reads only the current saved value; a null token leaves tokenInput
                // unchanged.
                val token = owner.tokenStore.savedToken().first() as String?
                if (token != null) {
                    owner.tokenInput.set(token)
                }
            }
            else -> {
                val status = owner.statusMessage
                val tokenState = owner.tokenState
                try {
                    val response = owner.api.generateToken(TokenRequest())
                    if (response.isSuccessful) {
                        // A non-null body is the token
                        if (response.body() != null) {
                            tokenState.value = UiSuccess(response.body())
                            return
                        }
                        tokenState.value = ErrorBody(0, "response body is null")
                        return
                    }
                    // Any unsuccessful response, whatever its actual code, gets this fixed status
                    // text and an ErrorBody with code 401.
                    status.value = ErrorDetails("Token generation failed: Simulated token generation failed. (401)")
                    tokenState.value = ErrorBody(401, "Token generation failed.")
                } catch (e: Exception) {
                    // Exceptions use code 0, the same code as a successful response with no body.
                    e.message
                    status.value = ErrorDetails("Network Error: " + e.message)
                    tokenState.value = ErrorBody(0, "Network Error during token fetch.")
                }
            }
        }
    }
}
