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
 * and after cancelling the lesson: the route has nothing more to do then.
 */
class ClickCallback(@JvmField val kind: Byte) : ButtonContent {
    override fun execute(): Any? = when (kind.toInt()) {
        27, 28 -> Unit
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
