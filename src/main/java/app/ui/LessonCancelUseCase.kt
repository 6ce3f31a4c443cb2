/*
 * Cancels a lesson by id and reports the outcome through the presenter's status and message
 * channel. The request goes to the remote service when the online state is true and to the local
 * service otherwise. A successful response with a body posts the cancelled event, and every other
 * outcome, including a thrown exception, posts the unexpected-error event.
 */
package app.ui

import app.ui.CancelLessonRequest as LessonCancelRequest
import app.ui.LessonEvent as ErrorKind
import kotlinx.coroutines.CoroutineScope

class LessonCancelUseCase(
    private val lessonId: Int,
    private val presenter: VoiceUploadRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request3 = presenter
        val status = request3.status
        val application = request3.application
        val messages = request3.messages
        val failure = ErrorKind.FAILURE_UNEXPECTED_ERROR
        try {
            val request2 = LessonCancelRequest(lessonId)
            // A null online state counts as offline, since the comparison is with true.
            val response = if (request3.onlineState.current() == true) {
                request3.remoteService.cancelLesson(request2)
            } else {
                request3.localService.cancelLesson(request2)
            }
            if (response.raw.isSuccessful()) {
                if (response.body != null) {
                    val cancelled = ErrorKind.LESSON_CANCELLED
                    // Each outcome posts the status first and then sends its message.
                    status.post(cancelled)
                    messages.send(cancelled.message(application))
                } else {
                    status.post(failure)
                    messages.send(failure.message(application))
                }
            } else {
                response.errorBody?.close()
                status.post(failure)
                messages.send(failure.message(application))
            }
        } catch (e: Exception) {
            val ex = e
            ex.message
            status.post(failure)
            messages.send(failure.message(application))
        }
    }
}
