/*
 * Composes the culture tab, the article reader and the reader's side panels. The tab reads
 * ArticleSyncer's article, loading and error flows and lists the selected category's articles; a
 * click passes the article's shared uuid up, and the reader route later loads that id through
 * ArticleViewModel. Once the article arrives, a per-article VoiceSettingsViewModel drives likes,
 * narration playback, the generated-voice quiz and comments. Local state holds the open word
 * popup, the chart, the assistant and the comment draft. Several pieces are drawn by prebuilt
 * lambda objects chosen by a byte kind and placed with Slot.
 */
package app.ui

import android.app.Application
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galtaza.R
import java.util.Locale

/** The culture tab (route culture); its caller names it Delays.Content. */
object Delays {
    /** Articles by category; a click hands the article's shared uuid to [onArticleClick]. */
    @Composable
    @JvmStatic
    fun Content(modifier: Modifier, onArticleClick: ((Any?) -> Any?)?, viewModel: ArticleSyncer?) {
        // The application context, not the activity, goes into the view models, so they hold no
        // reference to the activity.
        val app = LocalContext.current.applicationContext as Application
        // As ViewModelFactory kind 5 makes it.
        val model = viewModel ?: viewModel { ArticleSyncer(app, ArticleProviders.articleListApi.value) }
        // Only the article's shared uuid reaches the caller; a null onArticleClick makes clicks do
        // nothing.
        CultureScreen(modifier, model) { onArticleClick?.invoke(it.sharedUuid) }
    }
}

@Composable
fun CultureScreen(modifier: Modifier, viewModel: ArticleSyncer, onArticleClick: (Article) -> Unit) {
    // collectAsState recomposes the tab whenever the list, the loading flag or the error changes.
    val articles by viewModel.articles.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val error by viewModel.error.collectAsState()
    // rememberSaveable keeps the chosen tab through rotation and process recreation.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Column(modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = tab) {
            // Tab order follows CATEGORIES, and each tab's position is the index handed to
            // inCategory below.
            ArticleSyncer.CATEGORIES.forEachIndexed { index, category ->
                Tab(selected = tab == index, onClick = { tab = index }, text = { Text(category) })
            }
        }
        when {
            // The spinner replaces the list only when nothing has been loaded yet; a refresh over
            // existing articles keeps them on screen.
            loading && articles.isEmpty() -> CircularProgressIndicator(Modifier.padding(32.dp))
            // Likewise, an error shows only with an empty list, and its retry calls refresh; when
            // articles are present, the error is not shown.
            error != null && articles.isEmpty() -> Column(Modifier.padding(16.dp)) {
                Text(error ?: "", color = MaterialTheme.colorScheme.error)
                TextButton(onClick = { viewModel.refresh() }) { Text(stringResource(R.string.retry_request)) }
            }
            else -> {
                // The selected tab's articles; the rows below are rebuilt only when this list
                // changes.
                val shown = ArticleSyncer.inCategory(articles, tab)
                // Each row is ItemLambda's article card (its kinds past 1), as the sources draw the list.
                val rows = remember(shown) { ItemLambda(shown, ClickAction { onArticleClick(it as Article) }, 2.toByte()) }
                LazyColumn(Modifier.fillMaxSize()) {
                    // Keys are the shared uuids, so item state follows its article when the list
                    // reorders; LazyColumn needs them to be unique within the tab.
                    items(shown.size, key = { shown[it].sharedUuid }) { index -> rows.invoke(this, index, currentComposer, 0) }
                }
            }
        }
    }
}

/** The article reader (route article_details?article_id). */
object ArticleReader {
    @Composable
    @JvmStatic
    fun Screen(articleId: String?, modifier: Modifier, viewModel: ArticleViewModel?) {
        val app = LocalContext.current.applicationContext as Application
        // The view model is created once per owner; a passed-in one takes its place, as in the
        // culture tab.
        val model = viewModel ?: viewModel { ArticleViewModel(app, ArticleProviders.articleApi.value) }
        // Keyed on the id, the load runs once per article id and again only when the id changes; a
        // null id loads nothing and leaves the state as it is.
        LaunchedEffect(articleId) { if (articleId != null) model.loadArticle(articleId) }
        // Loading shows a spinner, an error shows its message, and a success shows the reader; any
        // other state draws nothing.
        when (val state = model.articleState.collectAsState().value) {
            is UiLoading -> CircularProgressIndicator(modifier.padding(32.dp))
            is UiError -> Text(state.message, modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
            is UiSuccess -> {
                val article = state.data as Article
                // The key gives each article its own reader model within the owner; without it, a
                // second article would get the first one's instance, since viewModel returns one
                // instance per type and owner.
                val reader = viewModel(key = "reader_" + article.sharedUuid) { ArticleProviders.reader(app, article) }
                ArticleReaderScreen(modifier, article, reader)
            }
            else -> {}
        }
    }
}

/** The route article_details?article_id: the reader without the bottom bar, with a way back. */
@Composable
fun ArticleReaderRoute(bottomBarVisible: MutableState<Boolean>, navController: NavHostController, modifier: Modifier, entry: NavBackStackEntry) {
    // Set on every composition of the route, so the bar stays hidden while the reader is shown.
    bottomBarVisible.value = false
    Column(modifier) {
        // The back arrow is ReaderScreenLambda kind 15.
        IconButton(onClick = { navController.popBackStack() }) { Slot(remember { ReaderScreenLambda(15.toByte()) }) }
        // A missing article_id argument reaches the reader as null, which loads nothing.
        ArticleReader.Screen(entry.arguments?.getString("article_id"), Modifier, null)
    }
}

/** The words of all sentence blocks, written and spoken, for the sound-shift analysis of a word. */
private fun wordsOf(article: Article): Pair<List<String>, List<String>> {
    // The written forms are every word of every block, in reading order.
    val written = article.sentenceBlocks.orEmpty().flatMap { block -> block.words.map { it.text } }
    // The spoken forms are the spoken guide split on spaces, with blanks dropped and hyphens
    // removed, so "ab-c d" gives ["abc", "d"].
    val spoken = article.contentSpokenGuide.split(' ').filter { it.isNotBlank() }.map { it.replace("-", "") }
    return written to spoken
}

@Composable
fun ArticleReaderScreen(modifier: Modifier, article: Article, viewModel: VoiceSettingsViewModel) {
    val comments by viewModel.commentUiState.collectAsState()
    val like by viewModel.likeState.collectAsState()
    val samples by viewModel.voiceSamples.collectAsState()
    val player by viewModel.playerStateFlow.collectAsState()
    // The narration's playback state, which is passed to the subtitle list below.
    val narration by viewModel.audioController.playback.state.collectAsState()
    val context = LocalContext.current
    // feedback and chart use plain remember, so an open popup or chart closes on recreation;
    // assistant and draft below are saveable and survive it.
    var feedback by remember { mutableStateOf<Feedback?>(null) }
    var chart by remember { mutableStateOf(false) }
    var assistant by rememberSaveable { mutableStateOf(false) }
    var draft by rememberSaveable { mutableStateOf("") }
    // Recomputed on every composition from the article.
    val (written, spoken) = wordsOf(article)
    // The reader's messages (a playback failure, a failed request) as toasts.
    LaunchedEffect(viewModel) { viewModel.toastFlow.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
    LazyColumn(modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item {
            Text(article.title, style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.article_read_time, article.author ?: "", article.readTimeMinutes), style = MaterialTheme.typography.labelSmall)
            Row {
                // Disabled while isLoading is set, so no second toggle starts until the running
                // one ends.
                IconButton(onClick = { viewModel.toggleLike() }, enabled = !like.isLoading) {
                    Icon(if (like.liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, stringResource(R.string.article_like))
                }
                Text(stringResource(R.string.article_likes_count, like.likesCount), Modifier.padding(top = 12.dp))
            }
            // A like failure shows under the button without hiding the count.
            like.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        }
        item {
            // The sentence blocks word by word (UiHelpers.AudioSubtitleList, as the reader's views draw
            // them); a tap on a word explains how it is said.
            UiHelpers.AudioSubtitleList(
                article, null, false, 0, false, false, false, false, Locale.getDefault().language, "ko",
                onWordClick = ClickAction { value ->
                    val word = value as Utterance
                    // The word's place among all the article's words.
                    val index = article.sentenceBlocks.orEmpty().flatMap { it.words }.indexOfFirst { it === word }
                    // The index comes from an identity match, so a word that repeats elsewhere in
                    // the article still gets its own place, or -1 if absent; the task's callback
                    // stores its result in feedback, which opens the word dialog below.
                    SoundShiftTask(null, index, word, context, written, spoken) { shown -> feedback = shown as Feedback; Unit }.run()
                },
                player = narration,
            )
        }
        item {
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.article_translation), style = MaterialTheme.typography.titleSmall)
            Text(article.translation)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(vertical = 8.dp)) {
                // Plays the article's standard narration; the next button asks for the version in
                // the learner's voice.
                Button(onClick = { viewModel.playStandardNarration() }) { Text(stringResource(R.string.article_listen_standard)) }
                Button(onClick = { viewModel.listenInMyVoice() }) { Text(stringResource(R.string.article_listen_in_my_voice)) }
            }
            Row {
                // Pause, resume and stop appear only once the player has a media id.
                if (player.mediaId != null) {
                    // One button toggles by isPlaying: stopPlayback while playing, resumePlayback
                    // otherwise.
                    TextButton(onClick = { if (player.isPlaying) viewModel.stopPlayback() else viewModel.resumePlayback() }) {
                        Text(stringResource(if (player.isPlaying) R.string.article_pause else R.string.article_resume))
                    }
                    // Stops the narration (ReaderScreenLambda kind 22 is the stop icon).
                    IconButton(onClick = { viewModel.stopAndReset() }) { Slot(remember { ReaderScreenLambda(22.toByte()) }) }
                }
                // Opens the Hangul chart dialog, drawn at the end of the screen.
                TextButton(onClick = { chart = true }) { Text(stringResource(R.string.article_hangul_sounds)) }
                // Toggles the reading assistant under these buttons.
                TextButton(onClick = { assistant = !assistant }) { Text(stringResource(R.string.article_reading_assistant)) }
            }
            if (assistant) ReadingAssistant(article)
            // The quiz panel appears while a voice narration is generating, or once the first
            // sample has any status.
            if (samples.isGenerating || samples.first.status != null) QuizPanel(samples, viewModel)
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            // The comments' title, spinner and empty note are ReaderScreenLambda kinds 1 to 3.
            Slot(remember { ReaderScreenLambda(1.toByte()) })
            when {
                // Loading wins over empty; when comments are present, neither note shows and the
                // rows below list them.
                comments.isLoading -> Slot(remember { ReaderScreenLambda(2.toByte()) })
                comments.comments.isNullOrEmpty() -> Slot(remember { ReaderScreenLambda(3.toByte()) })
            }
        }
        // Each comment is QuizContentLambda kind 1's row: the commenter's picture, name, comment and
        // how long ago, and its actions (read aloud: CallbackAdapter; reply: the draft names the commenter).
        items(comments.comments.orEmpty()) { comment ->
            val readAloud = remember(viewModel) { CallbackAdapter(viewModel, 1) }
            // A reply prefills the draft with the commenter's handle, so user1 becomes "@user1 ".
            val reply = remember { ClickAction { draft = "@" + (it as CommentItem).username + " "; Unit } }
            // The row is rebuilt only when its comment changes.
            Slot(remember(comment) { QuizContentLambda(comment, 0L, context, readAloud, reply) })
        }
        item {
            Row {
                OutlinedTextField(draft, { draft = it }, Modifier.weight(1f), placeholder = { Text(stringResource(R.string.article_comment_hint)) })
                // The draft is cleared only when it is non-blank; a blank draft is still handed to
                // postComment and stays in the field.
                TextButton(onClick = { viewModel.postComment(draft); if (draft.isNotBlank()) draft = "" }) {
                    Text(stringResource(R.string.article_comment_send))
                }
            }
        }
    }
    // The word popup shows while feedback is set; both dismissal and the close button clear it.
    feedback?.let { shown ->
        AlertDialog(
            onDismissRequest = { feedback = null },
            confirmButton = { TextButton(onClick = { feedback = null }) { Text(stringResource(R.string.article_close)) } },
            // The popup's heading and the word (LambdaWrapper kind 2), its sound-shift analysis (kind 3).
            title = { Slot(remember(shown) { LambdaWrapper(shown, 2.toByte()) }) },
            text = {
                Column {
                    Text(shown.message)
                    // The sound-shift analysis appears only when the word has one.
                    shown.analysis?.let { analysis ->
                        Spacer(Modifier.height(8.dp))
                        Slot(remember(analysis) { LambdaWrapper(analysis, 3.toByte()) })
                    }
                }
            },
        )
    }
    // The chart closes when its onDismiss clears chart.
    if (chart) HangulChart { chart = false }
}

/**
 * While the narration in the learner's voice is made: how far it is (made, failed or still being
 * made), and the quiz on the article's words; QuizContentLambda kind 8 draws them, over the quiz
 * state of the view model.
 */
@Composable
fun QuizPanel(samples: VoiceSamples, viewModel: VoiceSettingsViewModel) {
    // Wraps a mutable state seeded with the view model's current quiz state, kept for as long as
    // the view model stays the same.
    val quizState = remember(viewModel) { StateHolders.of(mutableStateOf<Any?>(viewModel.quizState.value)) }
    // Copies each later quiz state into that holder, so the quiz lambda sees answers and new
    // questions without being rebuilt.
    LaunchedEffect(viewModel) { viewModel.quizState.collect { quizState.value = it } }
    // Being made: as far as the view model's generation status knows (the push that delivers the narration ends it).
    val generation by viewModel.sharedState.collectAsState()
    // Fills NetworkStatus with the Korean-generating flag, whether the first sample is queued, and
    // its status text only when that is "failed"; a "queued" sample gives true in the second place
    // and null in the fourth.
    val status = NetworkStatus(generation.koreanGenerating, samples.first.status == "queued", null, if (samples.first.status == "failed") samples.first.status else null)
    // The audio counts as ready once the first sample has an audio path.
    val audio = QuizJoins.TextStyle(samples.first.audioPath != null)
    // Rebuilt when the status, the readiness or the view model changes; quiz progress flows
    // through quizState instead.
    val content = remember(status, audio.ready, viewModel) {
        // An answer arrives as the chosen option's index and goes to answerQuiz.
        val answer = QuizJoins.AnswerSelection { viewModel.answerQuiz(it as Int); Unit }
        val next = object : ButtonContent {
            // The next button advances through nextQuestion.
            override fun run(): Any? = viewModel.nextQuestion()
        }
        QuizContentLambda(contentPadding(PaddingValues(vertical = 8.dp)), status, audio, answer, next, null, null, ContentConfig(), quizState)
    }
    Slot(content)
}

/**
 * The Hangul consonants and vowels (AppConstants) with their sounds (R.raw.hangul_*): a tap plays
 * one. The chart is ReaderScreenLambda kind 6.
 */
@Composable
fun HangulChart(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.article_close)) } },
        title = { Text(stringResource(R.string.article_hangul_sounds)) },
        text = { Slot(remember { ReaderScreenLambda(6.toByte()) }) },
    )
}

/**
 * The reading assistant: the article's morphemes by kind (Sino-Korean, native, foreign words and
 * grammar), each with its meaning; the section titles past the first are ReaderScreenLambda kinds
 * 21, 20 and 18.
 */
@Composable
fun ReadingAssistant(article: Article) {
    // Morphemes of all words, each text and meaning pair once; the same text with two meanings is
    // listed twice.
    val segments = article.sentenceBlocks.orEmpty().flatMap { it.words }.flatMap { it.segments }.distinctBy { it.text to it.meaning }
    // The section order; null marks the first section, whose title is a string resource.
    val sections = listOf("sino" to null, "native" to 21, "foreign" to 20, "grammar" to 18)
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        sections.forEach { (type, kind) ->
            val shown = segments.filter { if (type == "foreign") it.type !in setOf("sino", "native", "grammar") else it.type == type }
            // A section with no morphemes is left out, title included.
            if (shown.isNotEmpty()) {
                if (kind == null) {
                    Text(stringResource(R.string.reading_assistant_section_sino_korean_words))
                } else {
                    // key ties each remembered title lambda to its kind, so when sections drop in
                    // or out, one section's title is not handed to another.
                    key(kind) { Slot(remember { ReaderScreenLambda(kind.toByte()) }) }
                }
                // Each line shows the text, then the reference in parentheses when there is one, a
                // dash, and the meaning, which is empty when missing.
                shown.forEach { segment ->
                    Text("${segment.text}${segment.reference?.let { " ($it)" } ?: ""} — ${segment.meaning ?: ""}", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
