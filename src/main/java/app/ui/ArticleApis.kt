/*
 * Declares the Retrofit services that the article screens call for the culture list, a single
 * article, its comments and its likes, along with the Gson-mapped bodies they send and receive.
 * Each path starts with a slash, so Retrofit resolves it from the host root rather than below any
 * path in the base URL.
 */
package app.ui

import com.galtaza.data.network.dto.ArticleNetwork
import com.galtaza.data.network.dto.WordTimestampNetwork
import com.galtaza.data.network.dto.strapi.CommentAttributes
import com.galtaza.data.network.dto.strapi.StrapiListResponse
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The culture tab's article list (Strapi). */
interface ArticleListApi {
    @GET("/articles")
    suspend fun fetchArticles(
        @Query("locale") locale: String,
        @Query("populate") populate: String,
    ): Response<StrapiListResponse<ArticleNetwork>>
}

/** One article in the reader's language. */
interface ArticleApi {
    /**
     * Because the body type is returned directly, a non-2xx reply throws HttpException from the
     * suspending call instead of yielding a Response.
     */
    @GET("/articles/{uuid}")
    suspend fun getArticle(
        @Path("uuid") uuid: String,
        @Query("locale") locale: String,
        @Query("populate") populate: String,
    ): ArticleNetwork
}

/** The article likes of the signed-in user, and the article's comments. */
interface LikeService {
    @GET("/comments")
    suspend fun comments(
        @Query("article_id") articleId: Int,
        @Query("populate") populate: String,
    ): StrapiListResponse<CommentAttributes>

    /**
     * Sent as {"article_id": n}; the reply carries the resulting liked flag and count.
     */
    @POST("/articles/update_like")
    suspend fun updateLike(@Body request: LikeRequest): Response<LikeResponse>

    @GET("/articles/{id}/likes")
    suspend fun likeStatus(@Path("id") articleId: Int): Response<LikeResponse>
}

data class LikeRequest(@SerializedName("article_id") val articleId: Int)

/**
 * Gson fills these from article_id, liked and likes_count; since the fields are primitives, a
 * missing liked or count comes back as false or 0.
 */
data class LikeResponse(
    @SerializedName("article_id") val articleId: Int,
    @SerializedName("liked") val liked: Boolean,
    @SerializedName("likes_count") val likesCount: Int,
)

data class CloneSpeechRequest(
    @SerializedName("article_uuid") val articleUuid: String,
    @SerializedName("locale") val locale: String,
)

/** not_started, queued, processing, completed or failed; the audio once completed. */
data class GeneratedAudioStatus(
    @SerializedName("status") val status: String?,
    @SerializedName("audio_url") val audioUrl: String? = null,
    @SerializedName("media_id") val mediaId: Int? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("word_timestamps") val wordTimestamps: List<WordTimestampNetwork>? = null,
)
