package app.ui

import android.content.Context
import com.galtaza.R

/**
 * The state of signing in or up, and the failures the server's answers map to. The sources also
 * name it ErrorCode and AuthErrorType.
 */
enum class AuthStatus(private val messageRes: Int) {
    NOT_AUTHENTICATED(R.string.auth_not_authenticated),
    AUTHENTICATING(R.string.auth_authenticating),
    AUTHENTICATED(R.string.auth_authenticated),
    FAILURE_INVALID_USERNAME_PWD(R.string.auth_failure_invalid_username_pwd),
    FAILURE_DUPLICATE_ERROR(R.string.auth_failure_duplicate),
    FAILURE_USERNAME_OR_PASSWORD_TOO_SHORT(R.string.auth_failure_too_short),
    FAILURE_UNEXPECTED_ERROR(R.string.failure_unexpected_error);

    fun message(context: Context): String = context.getString(messageRes)

    fun toMessage(context: Context): String = message(context)
}

/** Where the app goes to confirm the email of an account: the route's user_email and user_identifier. */
data class ConfirmationTarget(val email: String, val username: String)
