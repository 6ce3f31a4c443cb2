/*
 * Declares Retrofit POST endpoints through which a mentor cancels a lesson, cancels a timeslot or
 * publishes time ranges. Each call is suspending, taking a Continuation, and completes with the
 * raw Response.
 */
package app.ui;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MentorApi {
    @POST("/lessons/mentor/cancel_lesson")
    Object cancelLesson(@Body CancelLessonRequest request, Continuation<? super Response<Object>> continuation);

    @POST("/mentors/cancel_timeslot")
    Object cancelTimeslot(@Body CancelTimeslotRequest request, Continuation<? super Response<Object>> continuation);

    /** Publishes the mentor's new 30-minute slots (set_available). */
    @POST("/mentors/timeslots")
    Object submit(@Body List<TimeRange> slots, Continuation<? super Response<Object>> continuation);
}
