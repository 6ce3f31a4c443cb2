package app.ui;

/**
 * Suspend-style endpoints; each call completes through the continuation with an ApiResponse.
 */
public interface MentorApi {
    @ApiEndpoint("/lessons/mentor/cancel_lesson")
    Object cancelLesson(@ApiPayload CancelLessonRequest request, SuspendContinuation<? super ApiResponse<Object>> continuation);

    @ApiEndpoint("/mentors/cancel_timeslot")
    Object cancelTimeslot(@ApiPayload CancelTimeslotRequest request, SuspendContinuation<? super ApiResponse<Object>> continuation);
}
