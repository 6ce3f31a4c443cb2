/*
 * Draws the three lesson routes in Compose: the seminars list, a lesson's seminar_details page and
 * its transcription_history. Each screen uses the view model it is handed or else one from
 * LessonProviders.factory, starts loading in a LaunchedEffect, and redraws from the view model's
 * StateFlows. On the list, a tapped row's LessonNetwork becomes a seminar_details route through
 * NavigationCallbacks. The details page starts MeetingActivity when a call token arrives, then
 * clears the token, and mirrors lesson, join, event and rating state into remembered holders
 * handed to the LessonDetailsScreen body.
 */
package app.ui

import android.app.Application
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Alignment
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.PaddingValues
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

/** How the seminars tab opens a route: a lesson's seminar_details with its arguments, its transcript, set_available. */
interface NavigationCallbacks {
    /**
     * Takes a whole route, arguments included, such as the string LessonNetwork.route builds or
     * transcription_history?lesson_id=7.
     */
    fun openLesson(route: String)
}

/** Navigates with the app's NavController when it is given one. */
class DefaultNavigationCallbacks @JvmOverloads constructor(private val navController: NavController? = null) : NavigationCallbacks {
    override fun openLesson(route: String) {
        // Without a NavController the call does nothing.
        navController?.navigate(route)
    }
}

/**
 * Both formatters use the device's default locale for day and month names and the AM/PM marker;
 * TIME turns 14:05 into 02:05 PM.
 */
private val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM dd, yyyy")
private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")

/** The lesson screens the routes call: seminars, seminar_details and transcription_history. */
@OptIn(ExperimentalMaterial3Api::class)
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
        // A view model passed in wins; otherwise the current ViewModelStoreOwner supplies one,
        // created by LessonProviders.factory on first use and reused afterwards.
        val vm = viewModel ?: viewModel<TranscriptionFetcher>(factory = LessonProviders.factory(app))
        // Keyed on the view model, so the list loads once per view model rather than on every
        // recomposition; Retry and each row's check icon call loadLessons again.
        LaunchedEffect(vm) { vm.loadLessons() }
        val state by vm.lessons.collectAsState()
        val user by vm.user.collectAsState()
        Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The top bar (BookingScreenLambda kind 2's title); a mentor's action opens set_available.
            wi.a(HeaderSlots.title, actions = {
                if (user?.isCulturalInheritor == true) IconButton(onClick = { callbacks.openLesson("set_available") }) {
                    Icon(Icons.Filled.DateRange, stringResource(R.string.set_available_timeslots_next_7_days))
                }
            })
            // Only SuccessState and ErrorState are handled; any other state shows a spinner.
            when (val s = state) {
                is SuccessState -> {
                    @Suppress("UNCHECKED_CAST")
                    val lessons = s.data as List<LessonNetwork>
                    if (lessons.isEmpty()) {
                        emptyContent(Modifier.fillMaxWidth(), onBrowse)
                    } else {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Rows are keyed by seminarId, which Compose requires to be distinct,
                            // so each row keeps its place and state when the list reloads.
                            items(lessons, key = { it.seminarId }) { lesson ->
                                LessonRow(lesson, { callbacks.openLesson(lesson.route()) }, { vm.loadLessons() }) {
                                    // The history icon passes the seminarId as lesson_id; the
                                    // row's tap opens seminar_details from route(), and the check
                                    // icon reloads the whole list.
                                    callbacks.openLesson("transcription_history?lesson_id=${lesson.seminarId}")
                                }
                            }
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

    /** A booked lesson: who with, when, its status and its transcript's (checked again, or opened). */
    @Composable
    private fun LessonRow(lesson: LessonNetwork, onClick: () -> Unit, onCheck: () -> Unit, onHistory: () -> Unit) {
        // toDetails supplies the split name lists and the 30-minute end time; it runs again on
        // each recomposition of the row.
        val details = lesson.toDetails()
        // A viewer who is a mentor sees the learners' names, anyone else the mentors' display
        // names, joined with commas below.
        val other = if (lesson.isCulturalInheritor) details.mentees else details.mentorDisplayNames
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp).testTag("lesson_${lesson.seminarId}")) {
            Text(other.joinToString(), style = MaterialTheme.typography.titleMedium)
            // A 14:05 start reads 02:05 PM - 02:35 PM, after the date, in the device's zone.
            Text("${details.date.format(DAY)}  ${details.startTime.format(TIME)} - ${details.endTime.format(TIME)}")
            Text(stringResource(R.string.status, details.status.value))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null transcription status shows the unavailable text; the weight gives the
                // status the width left beside the two icons.
                Text(lesson.transcriptionStatus ?: stringResource(R.string.transcription_status_unavailable), Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                IconButton(onClick = onCheck, content = checkTranscriptionIcon)
                IconButton(onClick = onHistory, Modifier.testTag("history_${lesson.seminarId}"), content = transcriptionHistoryIcon)
            }
            HorizontalDivider()
        }
    }

    /** The empty seminars list: a way to the mentors. */
    @JvmStatic
    @Composable
    fun emptyContent(modifier: Modifier, onBrowse: () -> Any?) {
        Column(modifier.padding(16.dp)) {
            Text(stringResource(R.string.no_booked_lessons))
            // The click goes straight to onBrowse and its result is ignored.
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
        // show ignores a lesson whose id it already holds, so recomposing with the same info
        // doesn't reload; new info resets the rating state and asks the server for a fresh copy.
        LaunchedEffect(info) { vm.show(info) }
        // The route's info stands in until the view model holds a lesson; after that the server's
        // copy is shown.
        val lesson = vm.lesson.collectAsState().value ?: info
        val token by vm.tokenState.collectAsState()
        val event by vm.status.collectAsState()
        val rating by vm.ratingState.collectAsState()
        // Restarts each time tokenState changes; only a UiSuccess carrying a CallToken goes on,
        // and every other state returns at once.
        LaunchedEffect(token) {
            val call = (token as? UiSuccess)?.data as? CallToken ?: return@LaunchedEffect
            // tokenUsed then saves the token text to the preferences and sets the state back to
            // ClearedState, so this effect does not open a second meeting for the same token.
            context.startActivity(MeetingActivity.intent(context, lesson, call))
            vm.tokenUsed()
            onJoined()
        }
        // Only the cancelled event leaves the page; an error event stays and shows in the cancel
        // section.
        LaunchedEffect(event) { if (event == LessonEvent.LESSON_CANCELLED) onCancelled() }
        // Remembered without keys, each holder is made once from the first composition's value;
        // the SideEffect below keeps the lesson, join, event, finished and rating holders current,
        // and the others are not written in this function.
        val lessonState = remember { StateHolders.of(mutableStateOf(lesson)) }
        val mentorState = remember { StateHolders.of(mutableStateOf(isMentor == true)) }
        val canJoin = remember { StateHolders.of(mutableStateOf(true)) }
        val joinState = remember { StateHolders.of(mutableStateOf<Any?>(EmptyState.INSTANCE)) }
        val canCancel = remember { StateHolders.of(mutableStateOf(true)) }
        val eventState = remember { StateHolders.of(mutableStateOf<Any?>(event)) }
        val finished = remember { StateHolders.of(mutableStateOf(false)) }
        val showFeedback = remember { StateHolders.of(mutableStateOf(false)) }
        val feedbackState = remember { StateHolders.of(mutableStateOf<Any?>(rating)) }
        // Read here, in composition, so that a change recomposes this screen and reaches the body's states.
        val joinValue = when (val t = token) {
            is UiError -> ErrorState(t.message)
            is ErrorBody -> ErrorState(t.message)
            else -> EmptyState.INSTANCE
        }
        val ratingValue = rating
        // Runs after each successful composition, so the holders never take values from a
        // composition that was discarded; the lesson counts as finished only when its status is
        // COMPLETED.
        SideEffect {
            lessonState.value = lesson
            joinState.value = joinValue
            eventState.value = event
            finished.value = lesson.status == SeminarStatus.COMPLETED
            feedbackState.value = ratingValue
        }
        // Built once per view model and per hasRated value: changing data reaches the body through
        // the holders, but hasRated is passed as a plain Boolean, so a change of it needs a new
        // body.
        val body = remember(vm, lesson.hasRated) {
            ComposableLambdaHolder(
                LessonDetailsScreen(
                    isMentor, vm, lessonState, BiInvoker { a, b -> onMessage(a, b) }, mentorState, lesson.hasRated,
                    canJoin, joinState, canCancel, eventState, finished, showFeedback, feedbackState,
                ),
                true, -1231876543,
            ).lambda
        }
        var menu by remember { mutableStateOf(false) }
        Column(Modifier.fillMaxSize()) {
            TopAppBar(
                title = bookedLessonTitle,
                navigationIcon = { IconButton(onClick = { onBack() }, content = detailsBackIcon) },
                actions = {
                    IconButton(onClick = { menu = true }, content = moreOptionsIcon)
                    DropdownMenu(menu, { menu = false }) {
                        // Closes the menu before opening the transcript for this lessonId.
                        DropdownMenuItem(text = { Text(stringResource(R.string.transcript)) }, onClick = {
                            menu = false
                            openTranscript(lesson.lessonId)
                        })
                    }
                },
            )
            // Reads the current lesson, so the status changes when the server's copy arrives.
            Text(stringResource(R.string.status, lesson.status.value), Modifier.padding(horizontal = 16.dp).testTag("status"))
            body.invoke(PaddingValues(0.dp), currentComposer, 0)
        }
    }

    /** A labelled block of text; emphasized text is set in bold. */
    @JvmStatic
    @Composable
    fun textSection(label: String, text: String, emphasized: Boolean = false) {
        Column(Modifier.padding(vertical = 4.dp)) {
            Text(label, style = MaterialTheme.typography.titleSmall)
            // A null weight keeps the style's own weight when the text is not emphasized.
            Text(text, fontWeight = if (emphasized) FontWeight.Bold else null)
        }
    }

    /** Join: a button, and the token request's progress or failure. */
    @JvmStatic
    @Composable
    fun joinSection(onJoin: () -> Any?, onDismiss: () -> Any?, state: BaseState?) {
        // The button is disabled during LoadingState, so a second tap cannot start another request
        // meanwhile.
        Button(onClick = { onJoin() }, Modifier.fillMaxWidth(), enabled = state !is LoadingState) { Text(stringResource(R.string.join_lesson)) }
        when (state) {
            is LoadingState -> CircularProgressIndicator()
            is ErrorState -> Text(state.message, color = MaterialTheme.colorScheme.error)
            else -> {}
        }
    }

    /** Cancel: a button, and what came of the last cancel. */
    @JvmStatic
    @Composable
    fun cancelSection(onCancel: () -> Any?, event: LessonEvent?) {
        // Local to this section: the confirm dialog opens from the button and closes on either
        // choice or a dismiss.
        var confirming by remember { mutableStateOf(false) }
        OutlinedButton(onClick = { confirming = true }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.cancel_lesson)) }
        if (confirming) {
            AlertDialog(
                onDismissRequest = { confirming = false },
                title = confirmCancellationTitle,
                confirmButton = {
                    TextButton(onClick = {
                        confirming = false
                        onCancel()
                    }, Modifier.testTag("confirm_cancellation"), content = { confirmCancellationButton() })
                },
                dismissButton = { TextButton(onClick = { confirming = false }) { Text(stringResource(R.string.back)) } },
            )
        }
        // A null or IDLE event shows nothing.
        if (event != null && event != LessonEvent.IDLE) Text(event.message(LocalContext.current))
    }

    /** Message the other side. */
    @JvmStatic
    @Composable
    fun actionSection(onAction: () -> Any?) {
        OutlinedButton(onClick = { onAction() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.send_message)) }
    }

    /** The learner's rating once the lesson is over: the stars and feedback given, or a way to rate. */
    @JvmStatic
    @Composable
    fun ratingSection(alreadyRated: Boolean, rating: Int?, feedback: String?, onRate: () -> Any?) {
        // The stored rating shows only when the lesson is rated with a positive value; 4 with
        // feedback "Great" reads ★★★★  Great. Otherwise, even when rated with a null or zero
        // rating, the rate button shows.
        if (alreadyRated && rating != null && rating > 0) {
            Text(stringResource(R.string.you_have_already_rated_this_lesson))
            Text("★".repeat(rating) + "  " + feedback.orEmpty(), Modifier.testTag("rating"))
        } else {
            Button(onClick = { onRate() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.rate_your_lesson_dialog)) }
        }
    }

    /** The rating dialog: stars and feedback; a rating without stars is refused by the view model. */
    @JvmStatic
    @Composable
    fun feedbackSection(visible: Boolean, lessonId: Int, onDismiss: () -> Any?, onSubmit: (Any?, Any?, Any?) -> Any?, state: BaseState?) {
        // Returning before the remember calls drops their state while hidden, so each reopening
        // starts with zero stars and empty feedback.
        if (!visible) return
        var stars by remember { mutableIntStateOf(0) }
        var feedback by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { onDismiss() },
            title = rateDialogTitle,
            text = {
                Column {
                    Text(stringResource(R.string.how_would_you_rate_this_lesson))
                    Row {
                        for (star in 1..5) {
                            // Tapping star n sets stars to n and fills stars 1 to n, so 3 reads
                            // ★★★☆☆; zero stars can still be submitted and is sent as it is.
                            TextButton(onClick = { stars = star }, Modifier.testTag("star_$star")) { Text(if (star <= stars) "★" else "☆") }
                        }
                    }
                    OutlinedTextField(feedback, { feedback = it }, Modifier.fillMaxWidth(), label = feedbackLabel, placeholder = feedbackHint)
                    // Shows where the submission stands; idle or any other state adds nothing.
                    when (state) {
                        SubmittingState -> Text(stringResource(R.string.submitting_rating))
                        SubmittedState -> Text(stringResource(R.string.rating_submitted_successfully))
                        AlreadyRatedState -> Text(stringResource(R.string.you_have_already_rated_this_lesson))
                        is ErrorState -> Text(state.message, color = MaterialTheme.colorScheme.error)
                        else -> {}
                    }
                }
            },
            confirmButton = { TextButton(onClick = { onSubmit(lessonId, stars, feedback) }) { Text(stringResource(R.string.submit)) } },
            dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.back)) } },
        )
    }

    /** transcription_history: a lesson's transcript; a line can be translated and corrected. */
    @JvmStatic
    @Composable
    fun ActionButton(onBack: () -> Any?, lessonId: String, viewModel: TranscriptionFetcher? = null) {
        val app = LocalContext.current.applicationContext as Application
        val vm = viewModel ?: viewModel<TranscriptionFetcher>(factory = LessonProviders.factory(app))
        // A non-numeric id becomes -1, and that is still passed to loadHistory.
        val id = lessonId.toIntOrNull() ?: -1
        LaunchedEffect(id) { vm.loadHistory(id) }
        val state by vm.history.collectAsState()
        var translated by remember { mutableStateOf(false) }
        var editing by remember { mutableStateOf<TranscriptSegment?>(null) }
        var message by remember { mutableStateOf<String?>(null) }
        // Collects the view model's messages while this screen stays composed; each new one
        // replaces the text shown.
        LaunchedEffect(vm) { vm.messages.collect { message = it } }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { onBack() }, content = historyBackIcon)
                TextButton(onClick = { translated = !translated }) { Text(stringResource(R.string.translate)) }
            }
            message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            when (val s = state) {
                is SuccessState -> {
                    @Suppress("UNCHECKED_CAST")
                    val lines = s.data as List<TranscriptSegment>
                    // An empty transcript shows the not-found slot, which reloads on tap; the
                    // empty LazyColumn below still composes.
                    if (lines.isEmpty()) Box(Modifier.clickable { vm.loadHistory(id) }) { transcriptNotFound() }
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Start times serve as keys and must be distinct. With translation off,
                        // each line is copied without its translation so TranscriptLine hides it,
                        // while the edit still gets the original line.
                        items(lines, key = { it.startTime }) { line -> TranscriptLine(if (translated) line else line.copy(translation = null)) { editing = line } }
                    }
                }
                is ErrorState -> Text(s.message, color = MaterialTheme.colorScheme.error)
                else -> CircularProgressIndicator()
            }
        }
        // The old message is cleared before the correction is sent; the dialog then closes through
        // onDismiss, which clears editing.
        editing?.let { line -> CorrectionDialog(line, { editing = null }) { message = null; vm.correct(id, line, it) } }
    }
}

/* BookingScreenLambda's kinds that the lesson screens show. */
private val checkTranscriptionIcon = bookingSlot(11)
private val transcriptionHistoryIcon = bookingSlot(12)
private val bookedLessonTitle = bookingSlot(8)
private val detailsBackIcon = bookingSlot(25)
private val moreOptionsIcon = bookingSlot(28)
private val confirmCancellationTitle = bookingSlot(23)
private val confirmCancellationButton = bookingSlot(26)
private val rateDialogTitle = bookingSlot(18)
private val feedbackLabel = bookingSlot(19)
private val feedbackHint = bookingSlot(10)
private val historyBackIcon = bookingSlot(17)
private val transcriptNotFound = bookingSlot(9)

/**
 * One transcript line: speaker and time, the text and its translation, and a way to correct it
 * (onEdit gets the line); the previews (BookingScreenLambda 0, SettingsScreenLambda 17, 28 and
 * its default kind) show it with fixed lines.
 */
@Composable
fun TranscriptLine(line: TranscriptSegment, onEdit: (Any?) -> Any?) {
    Column(Modifier.fillMaxWidth()) {
        // One decimal in the default locale: 12.34 shows as 12.3s, or 12,3s where a comma is the
        // decimal mark; a null speaker leaves the name empty.
        Text("${line.speaker.orEmpty()}  ${"%.1f".format(line.startTime)}s - ${"%.1f".format(line.endTime)}s", style = MaterialTheme.typography.labelSmall)
        Text(line.text, Modifier.testTag("line_${line.startTime}"))
        if (line.translation != null) Text(line.translation, style = MaterialTheme.typography.bodySmall)
        Row {
            // Corrected lines get a label beside the button, and the button hands the whole line
            // to onEdit.
            if (line.isCorrected) Text(stringResource(R.string.corrected_text), style = MaterialTheme.typography.labelSmall)
            TextButton(onClick = { onEdit(line) }) { Text(stringResource(R.string.correct_transcription)) }
        }
    }
}

/** Edits a line's text; the corrected text is sent on confirm. */
@Composable
fun CorrectionDialog(line: TranscriptSegment, onDismiss: () -> Unit, onCorrect: (String) -> Unit) {
    // Keyed on the line, so opening another line starts from that line's text, not the last edit.
    var text by remember(line) { mutableStateOf(line.text) }
    // Submit calls onCorrect and then onDismiss, so the dialog closes after every submission,
    // whatever the request's result.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = correctionTitle,
        text = { OutlinedTextField(text, { text = it }, Modifier.testTag("correction")) },
        confirmButton = { TextButton(onClick = { onCorrect(text); onDismiss() }) { Text(stringResource(R.string.submit)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** An icon, a label and a value in a row; color 0 is the theme's. */
@Composable
fun InfoRow(icon: ImageVector, label: String, value: String, color: Long) {
    Row(Modifier.padding(vertical = 4.dp)) {
        // 0 means no colour was given and uses the surrounding content colour; any other value is
        // unpacked by color.
        Icon(icon, null, Modifier.padding(end = 8.dp), tint = if (color == 0L) LocalContentColor.current else color(color))
        Column {
            Text(label, style = MaterialTheme.typography.labelSmall)
            Text(value)
        }
    }
}

/* SettingsScreenLambda's kind that the correction dialog shows: its title. */
private val correctionTitle = settingsSlot(22)
