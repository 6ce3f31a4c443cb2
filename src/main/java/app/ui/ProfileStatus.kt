package app.ui

import android.content.Context
import com.galtaza.R

/** The state of a username change and the failures the server's answers map to. */
enum class UsernameStatus(private val messageRes: Int) {
    IDLE(R.string.current_username),
    USERNAME_CHANGING(R.string.username_changing),
    USERNAME_CHANGED(R.string.username_changed),
    PROFILE_PIC_UPLOADING(R.string.profile_pic_uploading),
    FAILURE_DUPLICATE_USERNAME_ERROR(R.string.username_taken),
    FAILURE_USERNAME_TOO_SHORT(R.string.username_too_short),
    FAILURE_UNEXPECTED_ERROR(R.string.failure_unexpected_error);

    fun message(context: Context): String = context.getString(messageRes)
}

/** The state of a password change and the failures the server's answers map to. */
enum class PasswordChangeStatus(private val messageRes: Int) {
    IDLE(R.string.change_password),
    PASSWORD_CHANGING(R.string.password_changing),
    PASSWORD_CHANGED(R.string.password_changed),
    FAILURE_INCORRECT_OLD_PWD(R.string.password_incorrect_old),
    FAILURE_PASSWORD_TOO_SHORT(R.string.password_too_short),
    FAILURE_PASSWORDS_DIFFER(R.string.passwords_differ),
    FAILURE_UNEXPECTED_ERROR(R.string.failure_unexpected_error);

    fun getMessage(context: Context): String = context.getString(messageRes)
}

/** The state of logging out of the account tab. */
enum class LogoutStatus { IDLE, LOGGING_OUT, LOGGED_OUT }

/** The when-mapping of LogoutStatus that the account tab's button switches on: 1 is logging out. */
object LogoutMappings {
    @JvmField
    val LOGOUT_STATUS = IntArray(LogoutStatus.entries.size).also { it[LogoutStatus.LOGGING_OUT.ordinal] = 1 }
}
