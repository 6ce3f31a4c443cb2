package app.ui

import com.galtaza.data.network.dto.strapi.StrapiListResponse
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The mentors of one accent (Strapi's list form). */
interface MentorsApi {
    @GET("mentors")
    suspend fun getMentors(@Query("accent") accent: String): Response<StrapiListResponse<MentorAttributes>>
}

/** The signed-in mentor's own published slots between two times (set_available). */
interface ScheduleRepository {
    @GET("mentors/schedule")
    suspend fun fetch(
        @Query("start_date") start: String,
        @Query("end_date") end: String,
        @Query("status") status: String?,
    ): Response<List<TimeslotNetwork>>
}

/** A mentor's slots, and booking one of them (slot_registration). */
interface BookingApi {
    @GET("mentors/{id}/timeslots")
    suspend fun timeslots(
        @Path("id") mentorId: Int,
        @Query("start_date") start: String,
        @Query("end_date") end: String,
    ): Response<List<TimeslotNetwork>>

    @POST("lessons/book")
    suspend fun book(@Body request: BookingRequest): Response<LessonNetwork>
}

data class BookingRequest(@SerializedName("timeslot_id") val timeslotId: Int)
