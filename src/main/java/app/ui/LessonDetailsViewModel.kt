package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/*
 * The seminar_details screen's view model. The sources' files name it after the part they use:
 * CallViewModel (joining: the call token), VoiceUploadRequest (cancelling the lesson) and
 * LessonDetailsViewModel (the lesson itself and its rating); each name is one layer here, so every
 * one of those files gets the same object.
 */

/*
 * The state of getting a call token: ClearedState, UiSuccess(CallToken), or a failure (UiError, or
 * ErrorBody with the HTTP code).
 */
object ClearedState

data class ErrorBody(@JvmField val code: Int, @JvmField val message: String)

/** A line of status text for the join button. */
data class StatusText(@JvmField val text: String)

suspend fun <T> MutableSharedFlow<T>.send(value: T) = emit(value)

/** Joining a lesson's call: a token for the video-call engine from the server. */
abstract class CallViewModel(application: Application, @JvmField val tokenApi: TokenApi) : AppViewModel(application) {
    val appContext: Context get() = getApplication()
    val session = PreferencesHolder(application)

    /** One-off messages for the screen (a snackbar). */
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val tokenState = MutableStateFlow<Any>(ClearedState)
    val statusMessage = MutableStateFlow<StatusText?>(null)
    val api: TokenApi get() = tokenApi

    /** Each emission is a tap on join; TokenFetcher kind 0 turns each into a token request. */
    val clickEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** The last call token handed out, kept between starts. */
    val tokenStore = SavedToken(session)
    val tokenInput = TextInput()

    class SavedToken(private val session: PreferencesHolder) {
        fun savedToken(): Flow<String?> = flowOf(session.getPrefs().getString("call_token", null))
    }

    class TextInput {
        val text = MutableStateFlow("")

        fun set(value: String) {
            text.value = value
        }
    }

    /** Collects clickEvents: each one runs TokenFetcher's token request. */
    class ClickCollector(private val owner: CallViewModel, private val kind: Int) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            TokenFetcher(owner, kind.toByte()).invoke(owner.viewModelScope)
        }
    }

    init {
        viewModelScope.launch { TokenFetcher(this@CallViewModel, 1).invoke(this) }
        viewModelScope.launch { TokenFetcher(this@CallViewModel, 0).invoke(this) }
    }

    /** Asks for a call token; tokenState then holds UiSuccess(CallToken) or the failure. */
    fun requestJoin() {
        tokenState.value = ClearedState
        viewModelScope.launch {
            clickEvents.subscriptionCount.first { it > 0 }
            clickEvents.emit(Unit)
        }
    }

    fun tokenUsed() {
        (tokenState.value as? UiSuccess)?.let { session.getPrefs().edit().putString("call_token", (it.data as CallToken).token).apply() }
        tokenState.value = ClearedState
    }
}

/** Cancelling the lesson (LessonCancelUseCase) and reading it again. */
abstract class VoiceUploadRequest(
    application: Application,
    tokenApi: TokenApi,
    @JvmField val remoteService: MentorApi,
    @JvmField val localService: MentorApi,
    @JvmField val lessonApi: LessonApi,
) : CallViewModel(application, tokenApi) {
    val application: Application @JvmName("app") get() = getApplication()
    val status = MutableStateFlow(LessonEvent.IDLE)

    /** Whether the server can be reached; only exactly true uses remoteService. */
    val onlineState = MutableStateFlow<Boolean?>(true)
    val lesson = MutableStateFlow<LessonDetails?>(null)

    fun cancelLesson(lessonId: Int) {
        viewModelScope.launch {
            LessonCancelUseCase(lessonId, this@VoiceUploadRequest).invoke(this)
            reload(lessonId)
        }
    }

    fun refresh() {
        lesson.value?.let { viewModelScope.launch { reload(it.lessonId) } }
    }

    protected suspend fun reload(lessonId: Int) {
        try {
            val response = lessonApi.getLesson(lessonId)
            response.body()?.let { if (response.isSuccessful) lesson.value = it.toDetails() }
        } catch (e: Exception) {
            messages.emit(application.getString(R.string.network_error, e.message))
        }
    }
}

/** The lesson shown and the learner's rating of it. */
class LessonDetailsViewModel(
    application: Application,
    tokenApi: TokenApi,
    remoteService: MentorApi,
    localService: MentorApi,
    lessonApi: LessonApi,
) : VoiceUploadRequest(application, tokenApi, remoteService, localService, lessonApi) {
    val ratingState = MutableStateFlow<BaseState>(IdleState)

    /** The lesson of the route's arguments, until the server's copy arrives. */
    fun show(details: LessonDetails) {
        if (lesson.value?.lessonId == details.lessonId) return
        lesson.value = details
        ratingState.value = if (details.hasRated) AlreadyRatedState else IdleState
        refresh()
    }

    /** A rating needs 1 to 5 stars; without stars nothing is sent. */
    fun submitRating(lessonId: Int, rating: Int, feedback: String) {
        if (rating < 1) {
            ratingState.value = ErrorState(application.getString(R.string.please_select_a_rating))
            return
        }
        ratingState.value = SubmittingState
        viewModelScope.launch {
            try {
                val response = lessonApi.rateLesson(RatingRequest(lessonId, rating, feedback))
                ratingState.value = when {
                    response.isSuccessful -> SubmittedState
                    response.code() == 409 -> AlreadyRatedState
                    else -> ErrorState(application.getString(R.string.failure_unexpected_error))
                }
                reload(lessonId)
            } catch (e: Exception) {
                ratingState.value = ErrorState(application.getString(R.string.network_error, e.message))
            }
        }
    }
}
