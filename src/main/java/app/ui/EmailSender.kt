package app.ui

import com.galtaza.data.network.dto.strapi.ResendEmailRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Sends the confirmation email (with its code) again. */
interface EmailSender {
    @POST("auth/resend_confirmation")
    suspend fun resendConfirmation(@Body request: ResendEmailRequest): Response<MessageResponse>
}
