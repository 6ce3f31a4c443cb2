package app.ui

import com.galtaza.data.network.dto.strapi.ChangeEmailRequest
import retrofit2.Response

/**
 * The account calls of a user who is not confirmed yet: changing the address the confirmation
 * email goes to (AuthService's change_email_and_resend, authorised by the stored confirmation
 * token).
 */
class AccountService(private val api: AuthService) {
    suspend fun changeEmail(verificationToken: String, request: ChangeEmailRequest): Response<Any> =
        api.changeEmail(verificationToken, request)
}
