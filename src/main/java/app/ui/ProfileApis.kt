package app.ui

import com.galtaza.data.database.dto.UserDB
import com.galtaza.data.network.dto.UserNetwork
import com.google.gson.annotations.SerializedName
import kotlin.coroutines.Continuation
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

/**
 * The signed-in user's own account on the server: read it, change the username (called from the
 * ResumableTask state machine with its continuation), the email or the picture.
 */
interface ProfileSource {
    @GET("users/me")
    suspend fun me(): Response<UserNetwork>

    @PUT("users/me/username")
    fun changeUsername(@Body request: UsernameRequest, continuation: Continuation<in Response<UserNetwork>>): Any?

    @PUT("users/me/email")
    suspend fun changeEmail(@Body request: NewEmailRequest): Response<UserNetwork>

    @Multipart
    @POST("users/me/profile_picture")
    suspend fun uploadPicture(@Part picture: MultipartBody.Part): Response<UserNetwork>
}

data class UsernameRequest(val username: String)

data class NewEmailRequest(@SerializedName("new_email") val newEmail: String)

/** The password endpoint. */
interface PasswordApi {
    @POST("users/me/change_password")
    suspend fun changePassword(@Body request: PasswordChangeRequest): Response<MessageResponse>
}

data class PasswordChangeRequest(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("new_password") val newPassword: String,
)

/** Changes the password and maps the server's answer to a PasswordChangeStatus. */
class PasswordRepository(private val api: PasswordApi) {
    suspend fun changePassword(currentPassword: String, newPassword: String): PasswordChangeStatus = try {
        val response = api.changePassword(PasswordChangeRequest(currentPassword, newPassword))
        when {
            response.isSuccessful -> PasswordChangeStatus.PASSWORD_CHANGED
            response.code() == 400 -> PasswordChangeStatus.FAILURE_INCORRECT_OLD_PWD
            response.code() == 422 -> PasswordChangeStatus.FAILURE_PASSWORD_TOO_SHORT
            else -> PasswordChangeStatus.FAILURE_UNEXPECTED_ERROR
        }
    } catch (e: Exception) {
        PasswordChangeStatus.FAILURE_UNEXPECTED_ERROR
    }
}

/** The backends of the edit_profile forms (InputState): the account and the password. */
class InputConfig(@JvmField val profile: ProfileSource, @JvmField val passwords: PasswordRepository)

/** The limits the edit_profile forms check before they send anything. */
class StateConfig(@JvmField val minUsernameLength: Int = 3, @JvmField val minPasswordLength: Int = 8)

/** The server's user as the local database keeps it. */
fun UserNetwork.toUserDB(previous: UserDB?) = UserDB(
    id ?: previous?.id ?: 0,
    name ?: previous?.name ?: "",
    profilePicPath,
    voiceUploaded ?: false,
    isMentor ?: false,
    email,
)
