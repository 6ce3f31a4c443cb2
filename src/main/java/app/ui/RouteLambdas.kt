package app.ui

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * Lambda classes of the route adapters (kind-byte classes: one class, the kind picks the body).
 */

/**
 * Click callbacks that capture nothing. 27 and 28 are seminar_details' hooks after joining a call
 * and after cancelling the lesson: the route has nothing more to do then. 29 is voice_selection's
 * page count: its three tabs (voices, recording, models).
 */
class ClickCallback(@JvmField val kind: Byte) : ButtonContent {
    override fun execute(): Any? = when (kind.toInt()) {
        27, 28 -> Unit
        29 -> 3
        else -> throw IllegalStateException("ClickCallback kind $kind has no body")
    }
}

/** Navigation with two arguments; 4: seminar_details opens the conversation with the other side. */
class LessonCallback(@JvmField val navController: NavController, @JvmField val kind: Byte) : BiCallback {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind.toInt()) {
            4 -> navController.navigate("message_details?convo_id=${Uri.encode(first?.toString() ?: "")}&convo_type=${Uri.encode(second?.toString() ?: "")}")
            else -> throw IllegalStateException("LessonCallback kind $kind has no body")
        }
        return Unit
    }
}

/** The culture tab's page: the articles of one category as cards; a tap gives the article to onClick. */
class CategoryFilterAction(private val articles: List<*>, private val onClick: ClickAction, @Suppress("unused") private val kind: Byte) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(articles.filterIsInstance<Article>()) { article -> ArticleCards.articleCard(article, onClick, null) }
    }
}

/** seminar_details' cancel: the lesson is cancelled (LessonCancelUseCase), then read again. */
class SeminarIdTask(private val lessonId: Int, private val viewModel: VoiceUploadRequest, @Suppress("unused") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.cancelLesson(lessonId)
    }
}

/**
 * Clicks that capture nothing; 3: the notice dialog's dismiss request (the dialog stays until its
 * button is pressed); 6: seminar_details' join section has no second action.
 */
class SimpleAction(@JvmField val kind: Byte) : ButtonContent {
    override fun execute(): Any? = when (kind.toInt()) {
        3, 6 -> Unit
        else -> throw IllegalStateException("SimpleAction kind $kind has no body")
    }
}

/** Shows a part of the screen; 20: seminar_details' rating dialog. */
class ToggleAction(@JvmField val flag: androidx.compose.runtime.MutableState<Any?>, @JvmField val kind: Byte) : ButtonContent {
    override fun execute(): Any? {
        flag.value = true
        return Unit
    }
}

/**
 * 14: seminar_details' message action: the other side's first user id (the learner's for a mentor,
 * else the mentor's) and the conversation type go to the route's handler.
 */
class DetailsAction(
    @JvmField val handler: Function2<Any?, Any?, Any?>,
    @JvmField val lesson: androidx.compose.runtime.State<*>,
    @JvmField val isMentor: androidx.compose.runtime.State<*>,
    @JvmField val kind: Byte,
) : ButtonContent {
    override fun execute(): Any? {
        val details = lesson.value as LessonDetails
        val ids = if (isMentor.value == true) details.menteeIds else details.mentorIds
        return handler.invoke(ids.firstOrNull(), "Chat")
    }
}

/** 10: seminar_details' rating dialog submits (lesson id, stars, feedback) to the view model. */
class ViewModelAction(@JvmField val viewModel: Any, @JvmField val kind: Byte) : TriInvoker {
    override fun invoke(lessonId: Any?, rating: Any?, feedback: Any?): Any? {
        when (kind.toInt()) {
            10 -> (viewModel as LessonDetailsViewModel).submitRating(lessonId as Int, rating as Int, feedback as String)
            else -> throw IllegalStateException("ViewModelAction kind $kind has no body")
        }
        return Unit
    }
}
