package app.ui

import com.galtaza.data.network.dto.UserNetwork
import retrofit2.Response
import retrofit2.http.GET

/** The signed-in user's account, as the server has it. */
interface SessionSource {
    @GET("users/me")
    suspend fun currentUser(): Response<UserNetwork>
}
