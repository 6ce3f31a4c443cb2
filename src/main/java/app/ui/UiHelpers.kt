package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtaza.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Helpers that the decompiled Java files call by this name. Shared: other areas add their
 * members here (composables too, as @JvmStatic functions of this object).
 */
object UiHelpers {
    /** kotlinx.coroutines' runBlocking: runs the suspend block in [context] and waits for its result. */
    @JvmStatic
    fun runBlockingCoroutine(context: CoroutineContext, block: Function2<in CoroutineScope, *, *>): Any? {
        @Suppress("UNCHECKED_CAST")
        return runBlocking(context, block as suspend CoroutineScope.() -> Any?)
    }

    // The reader's parts that ReaderScreenLambda draws.

    private val commentsTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.article_comments), style = MaterialTheme.typography.titleMedium)
    }
    private val loadingIndicator: @Composable () -> Unit = { CircularProgressIndicator(Modifier.padding(16.dp)) }
    private val noCommentsMessage: @Composable () -> Unit = { Text(stringResource(R.string.article_no_comments)) }

    @Suppress("UNCHECKED_CAST")
    private fun slot(content: @Composable () -> Unit, changed: Int, composer: Composer) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** The title of the article's comments (called with its changed bits before the composer). */
    @JvmStatic
    fun CommentsTitle(changed: Int, composer: Composer) = slot(commentsTitle, changed, composer)

    /** The spinner while the comments load. */
    @JvmStatic
    fun LoadingIndicator(changed: Int, composer: Composer) = slot(loadingIndicator, changed, composer)

    /** The note that the article has no comments yet. */
    @JvmStatic
    fun NoCommentsMessage(changed: Int, composer: Composer) = slot(noCommentsMessage, changed, composer)

    /** The title of one of the reading-pane previews (SceneContent's kinds 0 to 3). */
    @JvmStatic
    @Composable
    fun scenarioTitle(title: String) {
        Text(title, Modifier.padding(8.dp), style = MaterialTheme.typography.titleSmall)
    }

    /**
     * A pane with one action (SceneContent's kind 7 draws it with an empty action): of it only the
     * action is known, which its retry button runs.
     */
    @JvmStatic
    @Composable
    fun actionPane(onAction: Function0<*>) {
        androidx.compose.material3.TextButton(onClick = { onAction.invoke() }) { Text(stringResource(R.string.retry)) }
    }

    /** An error message in the error colour. */
    @JvmStatic
    @Composable
    fun ErrorMessage(text: String) {
        Text(text, color = MaterialTheme.colorScheme.error)
    }

    /** A heading above one of the reader's views. */
    @JvmStatic
    @Composable
    fun SubtitleText(text: String) {
        Text(text, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleSmall)
    }

    /**
     * An article's text as the reader shows it (ReaderTextView): its sentence blocks word by word,
     * or its translation; see ReaderTextView for the parameters. The compiled callers (the views
     * A1 to A4 of ReaderScreenLambda) pass the last five at their defaults, and false for flag5 to
     * flag7, on which the text view does not depend; uiLanguage is the language of the app's
     * interface, which the view's own texts follow.
     */
    @JvmStatic
    @Composable
    fun AudioSubtitleList(
        article: Article,
        modifier: Modifier? = null,
        bilingual: Boolean,
        pronunciation: Int,
        showMeanings: Boolean,
        flag5: Boolean,
        flag6: Boolean,
        flag7: Boolean,
        uiLanguage: String,
        textLanguage: String,
        onWordClick: ClickAction? = null,
        highlightedWord: Int = -1,
        highlightColor: Long = 0L,
        onWordLongClick: ClickAction? = null,
        player: ContentConfig = ContentConfig(),
    ) {
        ReaderTextView(article, modifier ?: Modifier, bilingual, pronunciation, showMeanings, textLanguage, onWordClick, onWordLongClick,
            if (player.isPlaying && player.currentWordIndex >= 0) player.currentWordIndex else highlightedWord, highlightColor)
    }

    /** The mini player's row (QuizContentLambda kind 0): play or pause, the title; a tap opens it. */
    @JvmStatic
    @Composable
    fun playbackToggle(title: String, playing: Boolean, onClick: ButtonContent, modifier: Modifier) =
        QuizParts.PlaybackToggle(title, playing, onClick, modifier)
}
