package app.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import com.galtaza.data.database.dto.UserDB
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

/**
 * The seminars tab and transcription_history: the signed-in user's booked lessons with their
 * transcription status, and one lesson's transcript, whose lines can be corrected.
 */
class TranscriptionFetcher(
    application: Application,
    private val transcriptionApi: TranscriptionApi,
    /** The user table: is the stored user a mentor (the server knows the user from the stored token). */
    private val dao: ChatLoginState,
) : AppViewModel(application) {
    /** The stored user, read with the lessons: the tab's top bar offers a mentor set_available. */
    val user = MutableStateFlow<UserDB?>(null)

    /** LoadingState, SuccessState(List<LessonNetwork>) or ErrorState. */
    val lessons = MutableStateFlow<BaseState>(LoadingState.INSTANCE)

    /** EmptyState until asked, then LoadingState, SuccessState(List<TranscriptSegment>) or ErrorState. */
    val history = MutableStateFlow<BaseState>(EmptyState.INSTANCE)

    /** The status of the transcript shown ("processing", "done" ...). */
    val historyStatus = MutableStateFlow<String?>(null)

    /** One-off messages for the screen (a snackbar). */
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)

    private val context get() = getApplication<Application>()

    fun loadLessons() {
        lessons.value = LoadingState.INSTANCE
        viewModelScope.launch {
            user.value = dao.getUser()
            lessons.value = try {
                val response = transcriptionApi.getMyLessons()
                val body = response.body()
                if (response.isSuccessful && body != null) SuccessState(body) else ErrorState(failure(response))
            } catch (e: Exception) {
                ErrorState(context.getString(R.string.network_error, e.message))
            }
        }
    }

    fun loadHistory(lessonId: Int) {
        history.value = LoadingState.INSTANCE
        viewModelScope.launch {
            history.value = try {
                val response = transcriptionApi.requestHistory(lessonId)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    historyStatus.value = body.status
                    SuccessState(body.segments)
                } else {
                    ErrorState(failure(response))
                }
            } catch (e: Exception) {
                ErrorState(context.getString(R.string.network_error, e.message))
            }
        }
    }

    /** Sends the corrected text of one line; the line shown takes the server's copy. */
    fun correct(lessonId: Int, line: TranscriptSegment, correctedText: String) {
        viewModelScope.launch {
            try {
                val response = transcriptionApi.correct(CorrectionRequest(lessonId, line.startTime, line.endTime, correctedText))
                val corrected = response.body()
                val shown = history.value
                if (response.isSuccessful && corrected != null && shown is SuccessState) {
                    @Suppress("UNCHECKED_CAST")
                    history.value = SuccessState((shown.data as List<TranscriptSegment>).map { if (it.startTime == line.startTime && it.endTime == line.endTime) corrected else it })
                } else if (!response.isSuccessful || corrected == null) {
                    messages.emit(failure(response))
                }
            } catch (e: Exception) {
                messages.emit(context.getString(R.string.network_error, e.message))
            }
        }
    }

    /** The server's "detail", else the fixed unexpected-error text. */
    private fun failure(response: Response<*>): String {
        val detail = try {
            response.errorBody()?.string()?.let { JSONObject(it).optString("detail") }
        } catch (e: Exception) {
            null
        }
        return if (detail.isNullOrEmpty()) context.getString(R.string.failure_unexpected_error) else detail
    }
}
