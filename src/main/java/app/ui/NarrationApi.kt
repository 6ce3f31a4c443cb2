package app.ui

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The backend's generated audio files, fetched by the path that a push names. */
interface NarrationApi {
    @Streaming
    @GET
    suspend fun download(@Url path: String): ResponseBody
}
