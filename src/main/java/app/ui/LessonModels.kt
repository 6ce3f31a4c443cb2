package app.ui

import android.content.Context
import com.galtaza.R
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.LocalTime

/**
 * One booked lesson as the seminars list, the seminar_details route and its screen read it (the
 * sources call it SeminarInfo where they build it from the route's arguments). Names are lists
 * because a lesson may have several learners ("heritage seekers") and mentors ("cultural
 * inheritors").
 */
data class LessonDetails(
    @JvmField val lessonId: Int,
    @JvmField val channelName: String,
    @JvmField val mentees: List<String>,
    @JvmField val menteePictures: List<String>,
    @JvmField val menteeIds: List<String>,
    @JvmField val mentors: List<String>,
    @JvmField val mentorIds: List<String>,
    @JvmField val mentorDisplayNames: List<String>,
    @JvmField val mentorPictures: List<String>,
    @JvmField val status: SeminarStatus,
    @JvmField val date: LocalDate,
    @JvmField val startTime: LocalTime,
    @JvmField val endTime: LocalTime,
    @JvmField val bookedFor: String?,
    @JvmField val details: String?,
    @JvmField val notes: String?,
    @JvmField val hasRated: Boolean,
    @JvmField val rating: Int?,
    @JvmField val feedback: String?,
    @JvmField val ratingId: Int,
)

/**
 * One transcript line: the recognised text, its translation, the language, its place in the
 * recording in seconds, the speaker label, and whether a participant corrected it (the previews
 * also call it Utterance).
 */
data class TranscriptSegment(
    @JvmField @SerializedName("id") val id: String?,
    @JvmField @SerializedName("text") val text: String,
    @JvmField @SerializedName("translation") val translation: String?,
    @JvmField @SerializedName("language") val language: String?,
    @JvmField @SerializedName("start_time") val startTime: Float,
    @JvmField @SerializedName("end_time") val endTime: Float,
    @JvmField @SerializedName("speaker") val speaker: String?,
    @JvmField @SerializedName("is_corrected") val isCorrected: Boolean,
)

/** What happened to the lesson on the details screen (the cancel use case calls it ErrorKind). */
enum class LessonEvent(private val text: Int) {
    IDLE(0),
    LESSON_CANCELLED(R.string.lesson_cancelled),
    FAILURE_UNEXPECTED_ERROR(R.string.failure_unexpected_error);

    fun message(context: Context): String = if (text == 0) "" else context.getString(text)
}

/** The speech-recognition language of a live lesson, sent as update_config. */
enum class LanguageMode(@JvmField val value: String) {
    MIXED("mixed"),
    ENGLISH("english"),
    KOREAN("korean"),
    CHINESE("chinese"),
}

/** The language a live lesson's lines are translated into, sent as update_config. */
enum class TargetLanguage(@JvmField val value: String) {
    NONE("none"),
    ENGLISH("en"),
    KOREAN("ko"),
    CHINESE("zh"),
}

/** Where the call to end a lesson stands. */
sealed class SignalLessonEndState {
    object Idle : SignalLessonEndState()
    object Loading : SignalLessonEndState()
    object SessionExpired : SignalLessonEndState()
    data class Error(val message: String) : SignalLessonEndState()
}

/** The learner's rating of a lesson as the rating dialog shows it. */
object IdleState : BaseState()
object SubmittingState : BaseState()
object SubmittedState : BaseState()
object AlreadyRatedState : BaseState()
