/*
 * Declares the Retrofit interfaces for lessons, transcripts and call tokens, the Gson bodies they
 * carry, and LessonNetwork, the server's lesson record. Each interface method is a suspend call
 * returning a Response, so callers check isSuccessful and the body themselves. LessonNetwork feeds
 * two paths: toDetails turns it into the LessonDetails the screens read, and route packs its
 * fields into a seminar_details navigation string. Both read the start time through
 * parseOffsetDateTime.
 */
package app.ui

import android.net.Uri
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The seminars list and the lesson transcripts (TranscriptionProviders.transcriptionApi). */
interface TranscriptionApi {
    @GET("lessons/my_lessons")
    suspend fun getMyLessons(): Response<List<LessonNetwork>>

    /**
     * The id goes as a query parameter: lesson 42 requests transcription/history?lesson_id=42.
     */
    @GET("transcription/history")
    suspend fun requestHistory(@Query("lesson_id") lessonId: Int): Response<TranscriptHistory>

    /**
     * The request names the segment by lesson and by its start and end seconds; the reply body is
     * read as one TranscriptSegment.
     */
    @POST("transcription/correct")
    suspend fun correct(@Body request: CorrectionRequest): Response<TranscriptSegment>
}

/** One lesson: read again, the start and end signals, the learner's rating. */
interface LessonApi {
    /**
     * VoiceUploadRequest.reload calls this to replace the shown lesson with the server's copy.
     */
    @GET("lessons/{id}")
    suspend fun getLesson(@Path("id") lessonId: Int): Response<LessonNetwork>

    /**
     * These two take the id as a String, unlike getLesson; Retrofit writes either kind into the
     * {id} path segment.
     */
    @POST("lessons/{id}/start")
    suspend fun signalLessonStart(@Path("id") lessonId: String): Response<LessonNetwork>

    @POST("lessons/{id}/end")
    suspend fun signalLessonEnd(@Path("id") lessonId: String): Response<LessonNetwork>

    /**
     * The lesson id travels in the body, not the path; LessonDetailsViewModel reads a 409 reply as
     * an existing rating.
     */
    @POST("lessons/rate")
    suspend fun rateLesson(@Body request: RatingRequest): Response<LessonNetwork>
}

/** The video-call engine's token for the signed-in user. */
interface TokenApi {
    @GET("agora/token")
    suspend fun requestToken(): Response<CallToken>

    @POST("agora/token")
    suspend fun generateToken(@Body request: TokenRequest): Response<CallToken>
}

data class CallToken(@SerializedName("token") val token: String, @SerializedName("uid") val uid: Int)

data class TokenRequest(@SerializedName("channel_name") val channelName: String? = null)

data class CancelLessonRequest(@SerializedName("lesson_id") val lessonId: Int)

data class CancelTimeslotRequest(@SerializedName("timeslot_id") val timeslotId: Int)

/**
 * submitRating refuses a rating below 1 before this body is built.
 */
data class RatingRequest(
    @SerializedName("lesson_id") val lessonId: Int,
    @SerializedName("rating") val rating: Int,
    @SerializedName("feedback") val feedback: String,
)

data class CorrectionRequest(
    @SerializedName("lesson_id") val lessonId: Int,
    @SerializedName("segment_start_time") val start: Float,
    @SerializedName("segment_end_time") val end: Float,
    @SerializedName("corrected_text") val correctedText: String,
)

data class TranscriptHistory(
    @SerializedName("lesson_id") val lessonId: Int,
    @SerializedName("status") val status: String?,
    @SerializedName("segments") val segments: List<TranscriptSegment>,
)

/** A lesson as the server sends it, in the names of the seminar_details route's arguments. */
data class LessonNetwork(
    @SerializedName("seminar_id") val seminarId: Int,
    @SerializedName("channel_name") val channelName: String?,
    @SerializedName("subject") val subject: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("display_names_cultural_inheritors") val displayNamesCulturalInheritors: String?,
    @SerializedName("names_heritage_seekers") val namesHeritageSeekers: String?,
    @SerializedName("names_cultural_inheritors") val namesCulturalInheritors: String?,
    @SerializedName("ids_heritage_seekers") val idsHeritageSeekers: String?,
    @SerializedName("ids_cultural_inheritors") val idsCulturalInheritors: String?,
    @SerializedName("start_date_time") val startDateTime: String?,
    @SerializedName("end_date_time") val endDateTime: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("is_cultural_inheritor") val isCulturalInheritor: Boolean,
    @SerializedName("profile_pic_urls_heritage_seekers") val profilePicUrlsHeritageSeekers: String?,
    @SerializedName("profile_pic_urls_cultural_inheritors") val profilePicUrlsCulturalInheritors: String?,
    @SerializedName("has_rated") val hasRated: Boolean,
    @SerializedName("rating") val rating: Int,
    @SerializedName("feedback") val feedback: String?,
    @SerializedName("rating_id") val ratingId: Int,
    @SerializedName("transcription_status") val transcriptionStatus: String?,
) {
    // Falls back to the current local time when startDateTime is null or unreadable, so toDetails
    // and the list rows always get a date and time.
    val start: LocalDateTime get() = parseOffsetDateTime(startDateTime) ?: LocalDateTime.now()

    /** The lesson as its screens show it; a lesson lasts 30 minutes. */
    fun toDetails(): LessonDetails {
        // No trimming is done, so "Ann, Bo" gives "Ann" and " Bo"; a null field gives a list with
        // one empty entry, not an empty list.
        fun list(s: String?) = (s ?: "").split(",")
        // The end is derived, not read from endDateTime: start plus 30 minutes on a LocalTime, so
        // a 23:45 start ends at 00:15 on the same date.
        return LessonDetails(
            seminarId, channelName ?: "", list(namesHeritageSeekers), list(profilePicUrlsHeritageSeekers),
            list(idsHeritageSeekers), list(namesCulturalInheritors), list(idsCulturalInheritors),
            list(displayNamesCulturalInheritors), list(profilePicUrlsCulturalInheritors),
            SeminarStatus.of(status), start.toLocalDate(), start.toLocalTime(),
            start.toLocalTime().plusMinutes(30), subject, description, notes, hasRated, rating, feedback, ratingId,
        )
    }

    /** The seminar_details route with this lesson's arguments. */
    fun route(): String {
        // linkedMapOf keeps insertion order, so the query string lists the keys in this order.
        val args = linkedMapOf(
            "seminar_id" to seminarId, "channel_name" to channelName, "subject" to subject,
            "description" to description, "notes" to notes,
            "display_names_cultural_inheritors" to displayNamesCulturalInheritors,
            "names_heritage_seekers" to namesHeritageSeekers, "names_cultural_inheritors" to namesCulturalInheritors,
            "ids_heritage_seekers" to idsHeritageSeekers, "ids_cultural_inheritors" to idsCulturalInheritors,
            "start_date_time" to startDateTime, "status" to status, "is_cultural_inheritor" to isCulturalInheritor,
            "profile_pic_urls_heritage_seekers" to profilePicUrlsHeritageSeekers,
            "profile_pic_urls_cultural_inheritors" to profilePicUrlsCulturalInheritors,
            "has_rated" to hasRated, "rating" to rating, "feedback" to feedback, "rating_id" to ratingId,
        )
        // Each value is stringified and percent-encoded, and null becomes an empty value; subject
        // "Tea & talk" gives subject=Tea%20%26%20talk, so an & inside a value cannot split the
        // query.
        return "seminar_details?" + args.entries.joinToString("&") { (k, v) -> k + "=" + Uri.encode(v?.toString() ?: "") }
    }
}

/** ISO text with an offset, in this device's zone; null when it can't be read. */
fun parseOffsetDateTime(text: String?): LocalDateTime? = try {
    // The instant is moved into the device's zone before the offset is dropped: 10:00+09:00 read
    // on a device set to UTC gives 01:00.
    OffsetDateTime.parse(text).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
} catch (e: Exception) {
    // Any parse failure ends here, including null text or text without an offset.
    null
}
