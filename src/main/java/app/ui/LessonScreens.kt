package app.ui

import android.app.Application
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.galtaza.R
import com.galtaza.ui.views.MeetingActivity
import java.time.format.DateTimeFormatter

/** How the seminars list opens a lesson: the seminar_details route with its arguments. */
interface NavigationCallbacks {
    fun openLesson(route: String)
}

/** Navigates with the app's NavController when it is given one. */
class DefaultNavigationCallbacks @JvmOverloads constructor(private val navController: NavController? = null) : NavigationCallbacks {
    override fun openLesson(route: String) {
        navController?.navigate(route)
    }
}

private val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM dd, yyyy")
private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")

/** The lesson screens the routes call: seminars, seminar_details and transcription_history. */
object SeminarDetailScreen {
    /** seminars (a bottom-bar tab): my booked lessons; an empty list offers to browse mentors. */
    @JvmStatic
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        viewModel: TranscriptionFetcher? = null,
        callbacks: NavigationCallbacks,
        onBrowse: () -> Any?,
    ) {
        val app = LocalContext.current.applicationContext as Application
        val vm = viewModel ?: viewModel<TranscriptionFetcher>(factory = LessonProviders.factory(app))
        LaunchedEffect(vm) { vm.loadLessons() }
        val state by vm.lessons.collectAsState()
        Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.my_booked_lessons), style = MaterialTheme.typography.headlineSmall)
            when (val s = state) {
                is SuccessState -> {
                    @Suppress("UNCHECKED_CAST")
                    val lessons = s.data as List<LessonNetwork>
                    if (lessons.isEmpty()) {
                        emptyContent(Modifier.fillMaxWidth(), onBrowse)
                    } else {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            items(lessons, key = { it.seminarId }) { lesson -> LessonRow(lesson) { callbacks.openLesson(lesson.route()) } }
                        }
                    }
                }
                is ErrorState -> {
                    Text(s.message, color = MaterialTheme.colorScheme.error)
                    TextButton(onClick = { vm.loadLessons() }) { Text(stringResource(R.string.retry)) }
                }
                else -> CircularProgressIndicator()
            }
        }
    }

    @Composable
    private fun LessonRow(lesson: LessonNetwork, onClick: () -> Unit) {
        val details = lesson.toDetails()
        val other = if (lesson.isCulturalInheritor) details.mentees else details.mentorDisplayNames
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp).testTag("lesson_${lesson.seminarId}")) {
            Text(other.joinToString(), style = MaterialTheme.typography.titleMedium)
            Text("${details.date.format(DAY)}  ${details.startTime.format(TIME)} - ${details.endTime.format(TIME)}")
            Text(stringResource(R.string.status, details.status.value))
            Text(lesson.transcriptionStatus ?: stringResource(R.string.transcription_status_unavailable), style = MaterialTheme.typography.bodySmall)
            HorizontalDivider()
        }
    }

    /** The empty seminars list: a way to the mentors. */
    @JvmStatic
    @Composable
    fun emptyContent(modifier: Modifier, onBrowse: () -> Any?) {
        Column(modifier.padding(16.dp)) {
            Text(stringResource(R.string.no_booked_lessons))
            Button(onClick = { onBrowse() }) { Text(stringResource(R.string.book_lessons_next_7_days)) }
        }
    }

    /**
     * seminar_details: the lesson's details; join (a call token, then MeetingActivity), cancel,
     * message the other side, the transcript, and the learner's rating once the lesson is over.
     */
    @JvmStatic
    @Composable
    fun Content(
        info: LessonDetails,
        viewModel: LessonDetailsViewModel? = null,
        onJoined: () -> Any?,
        onCancelled: () -> Any?,
        onBack: () -> Any?,
        onMessage: (Any?, Any?) -> Any?,
        isMentor: Boolean?,
        openTranscript: (Any?) -> Any?,
    ) {
        val context = LocalContext.current
        val vm = viewModel ?: viewModel<LessonDetailsViewModel>(factory = LessonProviders.factory(context.applicationContext as Application))
        LaunchedEffect(info) { vm.show(info) }
        val lesson = vm.lesson.collectAsState().value ?: info
        val token by vm.tokenState.collectAsState()
        val event by vm.status.collectAsState()
        val mentor = isMentor == true
        LaunchedEffect(token) {
            val call = (token as? UiSuccess)?.data as? CallToken ?: return@LaunchedEffect
            context.startActivity(MeetingActivity.intent(context, lesson, call))
            vm.tokenUsed()
            onJoined()
        }
        LaunchedEffect(event) { if (event == LessonEvent.LESSON_CANCELLED) onCancelled() }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onBack() }) { Text(stringResource(R.string.back)) }
            Text(stringResource(R.string.booked_for), style = MaterialTheme.typography.headlineSmall)
            Text(lesson.bookedFor?.ifEmpty { null } ?: stringResource(R.string.not_set_yet_lesson_details))
            val other = if (mentor) lesson.mentees else lesson.mentorDisplayNames
            Text(stringResource(if (mentor) R.string.label_mentee else R.string.label_mentor) + ": " + other.firstOrNull().orEmpty())
            Text(lesson.date.format(DAY))
            Text(lesson.startTime.format(TIME) + " - " + lesson.endTime.format(TIME))
            Text(stringResource(R.string.status, lesson.status.value), Modifier.testTag("status"))
            textSection(stringResource(R.string.lesson_details_label), lesson.details?.ifEmpty { null } ?: stringResource(R.string.not_set_yet_lesson_details))
            textSection(stringResource(R.string.notes_for_you), lesson.notes?.ifEmpty { null } ?: stringResource(R.string.not_set_yet_lesson_details))
            if (lesson.status == SeminarStatus.BOOKED || lesson.status == SeminarStatus.IN_PROGRESS) {
                Button(onClick = { vm.requestJoin() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.join_lesson)) }
                (token as? ErrorBody)?.let { Text(it.message, color = MaterialTheme.colorScheme.error) }
            }
            if (lesson.status == SeminarStatus.BOOKED) {
                OutlinedButton(onClick = { vm.cancelLesson(lesson.lessonId) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.cancel_lesson)) }
            }
            if (event != LessonEvent.IDLE) Text(event.message(context))
            val otherIds = if (mentor) lesson.menteeIds else lesson.mentorIds
            OutlinedButton(onClick = { onMessage(otherIds.firstOrNull(), "Chat") }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.send_message)) }
            OutlinedButton(onClick = { openTranscript(lesson.lessonId) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.transcript)) }
            if (lesson.status == SeminarStatus.COMPLETED) {
                Text(stringResource(R.string.this_lesson_is_finished))
                if (!mentor) RatingSection(vm, lesson)
            }
        }
    }

    @Composable
    private fun RatingSection(vm: LessonDetailsViewModel, lesson: LessonDetails) {
        val rating by vm.ratingState.collectAsState()
        var stars by remember { mutableIntStateOf(0) }
        var feedback by remember { mutableStateOf("") }
        if (rating == AlreadyRatedState || lesson.hasRated) {
            Text(stringResource(R.string.you_have_already_rated_this_lesson))
            lesson.rating?.let { Text("★".repeat(it) + "  " + lesson.feedback.orEmpty()) }
            return
        }
        Text(stringResource(R.string.how_would_you_rate_this_lesson))
        Row {
            for (star in 1..5) {
                TextButton(onClick = { stars = star }, Modifier.testTag("star_$star")) { Text(if (star <= stars) "★" else "☆") }
            }
        }
        OutlinedTextField(feedback, { feedback = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.optional_feedback)) })
        Button(onClick = { vm.submitRating(lesson.lessonId, stars, feedback) }) { Text(stringResource(R.string.submit)) }
        when (val r = rating) {
            SubmittingState -> Text(stringResource(R.string.submitting_rating))
            SubmittedState -> Text(stringResource(R.string.rating_submitted_successfully))
            is ErrorState -> Text(r.message, color = MaterialTheme.colorScheme.error)
            else -> {}
        }
    }

    /** A labelled block of text. */
    @JvmStatic
    @Composable
    fun textSection(label: String, text: String) {
        Column {
            Text(label, style = MaterialTheme.typography.titleSmall)
            Text(text)
        }
    }

    /** transcription_history: a lesson's transcript; a line can be translated and corrected. */
    @JvmStatic
    @Composable
    fun ActionButton(onBack: () -> Any?, lessonId: String, viewModel: TranscriptionFetcher? = null) {
        val app = LocalContext.current.applicationContext as Application
        val vm = viewModel ?: viewModel<TranscriptionFetcher>(factory = LessonProviders.factory(app))
        val id = lessonId.toIntOrNull() ?: -1
        LaunchedEffect(id) { vm.loadHistory(id) }
        val state by vm.history.collectAsState()
        var translated by remember { mutableStateOf(false) }
        var editing by remember { mutableStateOf<TranscriptSegment?>(null) }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row {
                TextButton(onClick = { onBack() }) { Text(stringResource(R.string.back)) }
                TextButton(onClick = { translated = !translated }) { Text(stringResource(R.string.translate)) }
            }
            when (val s = state) {
                is SuccessState -> {
                    @Suppress("UNCHECKED_CAST")
                    val lines = s.data as List<TranscriptSegment>
                    if (lines.isEmpty()) Text(stringResource(R.string.transcription_not_found_tap_to_refresh), Modifier.clickable { vm.loadHistory(id) })
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(lines, key = { it.startTime }) { line -> TranscriptLine(line, translated) { editing = line } }
                    }
                }
                is ErrorState -> Text(s.message, color = MaterialTheme.colorScheme.error)
                else -> CircularProgressIndicator()
            }
        }
        editing?.let { line -> CorrectionDialog(line, { editing = null }) { vm.correct(id, line, it) } }
    }
}

/** One transcript line: speaker and time, the text (and its translation), and a way to correct it. */
@Composable
fun TranscriptLine(line: TranscriptSegment, translated: Boolean, onCorrect: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text("${line.speaker.orEmpty()}  ${"%.1f".format(line.startTime)}s - ${"%.1f".format(line.endTime)}s", style = MaterialTheme.typography.labelSmall)
        Text(line.text, Modifier.testTag("line_${line.startTime}"))
        if (translated && line.translation != null) Text(line.translation, style = MaterialTheme.typography.bodySmall)
        Row {
            if (line.isCorrected) Text(stringResource(R.string.corrected_text), style = MaterialTheme.typography.labelSmall)
            TextButton(onClick = onCorrect) { Text(stringResource(R.string.correct_transcription)) }
        }
    }
}

/** Edits a line's text; the corrected text is sent on confirm. */
@Composable
fun CorrectionDialog(line: TranscriptSegment, onDismiss: () -> Unit, onCorrect: (String) -> Unit) {
    var text by remember(line) { mutableStateOf(line.text) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.correct_transcription)) },
        text = { OutlinedTextField(text, { text = it }, Modifier.testTag("correction")) },
        confirmButton = { TextButton(onClick = { onCorrect(text); onDismiss() }) { Text(stringResource(R.string.submit)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
