package app.ui

import com.galtaza.data.network.api.auth.RegistrationRequest
import com.galtaza.data.network.api.auth.SignupResponse
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlin.coroutines.Continuation
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The sign-in endpoints. register and verify are called from the AuthFlow state machine, which
 * hands its own continuation in; Retrofit treats them as suspend functions.
 */
interface AuthApi {
    @FormUrlEncoded
    @POST("auth/token")
    suspend fun login(@Field("username") username: String, @Field("password") password: String): Response<LoginResponse>

    @POST("auth/register")
    fun register(@Body request: RegistrationRequest, continuation: Continuation<in Response<SignupResponse>>): Any?

    @POST("auth/verify_email")
    fun verify(@Body request: VerifyRequest, continuation: Continuation<in Response<LoginResponse>>): Any?

    @POST("auth/forgot_password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<MessageResponse>
}

/** The tokens of a signed-in user and the token of its chat login. */
data class LoginResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("chat_token") val chatToken: String?,
    val username: String?,
    /** The user's id, which is also the user's chat id (the chat partners' ids are looked up as user ids). */
    @SerializedName("user_id") val userId: Int? = null,
)

/** The code from the confirmation email, for the address it was sent to. */
data class VerifyRequest(val email: String, val code: String, val locale: String? = null) {
    /** With bit 4 of defaults set, locale is the device's language. */
    constructor(email: String, code: String, locale: String?, defaults: Int) :
        this(email, code, if (defaults and 4 != 0) Locale.getDefault().language else locale)
}

data class ForgotPasswordRequest(val email: String, val locale: String = Locale.getDefault().language)

data class MessageResponse(val message: String?)
