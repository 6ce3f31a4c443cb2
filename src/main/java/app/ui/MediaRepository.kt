package app.ui

import com.galtaza.data.network.dto.strapi.StrapiSingleItemResponse
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The app's media uploads: the mentor application (the fields as JSON, the picture and one
 * introduction clip, multipart).
 */
interface MediaRepository {
    @Multipart
    @POST("mentors/apply")
    suspend fun submitApplication(
        @Part("data") data: RequestBody,
        @Part profilePicture: MultipartBody.Part,
        @Part introductionVideo: MultipartBody.Part?,
        @Part introductionAudio: MultipartBody.Part?,
    ): Response<StrapiSingleItemResponse<JsonObject>>
}
