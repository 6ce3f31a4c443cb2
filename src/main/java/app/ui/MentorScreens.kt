/*
 * Draws the mentor screens: the region list, one accent's mentor list, a mentor's profile with its
 * intro video, and the two schedule screens that publish or book half-hour slots. Each screen uses
 * the view model it is given, or else builds one through LessonProviders.factory. It starts
 * loading in a LaunchedEffect, collects the view model's StateFlows and draws SuccessState data,
 * the ErrorState message, or a spinner for any other state. Taps go out through Any?-typed
 * callbacks, and the caller's lambda classes do the navigating. On the schedule screens,
 * ScheduleDay draws each day's cells, and the shared shown and clicked states carry a tapped
 * published slot to the cancel dialog.
 */
package app.ui

import android.app.Application
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.initializer
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.height
import android.view.SurfaceView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galtaza.R
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * browse (a bottom-bar tab): the eight dialect regions (AppUtils.buildDialects) with their
 * settlements; a region opens its mentors (onSelect gets the accent key).
 */
@Composable
fun EditScreen(modifier: Modifier, dialects: List<DialectInfo>?, onBack: (Any?) -> Any?, onSelect: (Any?) -> Any?) {
    val context = LocalContext.current
    // Remembered per dialects list; when the caller passes null the eight regions are built from
    // resources, and the unchecked cast assumes buildDialects returns DialectInfo items.
    @Suppress("UNCHECKED_CAST")
    val regions = remember(dialects) { dialects ?: AppUtils.buildDialects(context) as List<DialectInfo> }
    LazyColumn(modifier.fillMaxSize().padding(16.dp).testTag("regions"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { Text(stringResource(R.string.mentors_by_accent), style = MaterialTheme.typography.headlineSmall) }
        // Items are keyed by region code, so codes must be unique, because LazyColumn rejects
        // duplicate keys.
        itemsIndexed(regions, key = { _, d -> d.code }) { _, dialect ->
            Column(Modifier.fillMaxWidth().clickable { onSelect(dialect.key) }.padding(8.dp).testTag("region_${dialect.code}")) {
                Text(dialect.name, style = MaterialTheme.typography.titleMedium)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The slot content is built once per region name and then invoked here as
                    // composable content.
                    remember(dialect.name) { contentSlot(dialect.name, 12) }()
                    Text(dialect.settlements, style = MaterialTheme.typography.bodySmall)
                }
            }
            HorizontalDivider()
        }
    }
}

/** cultural_inheritors_accent: one accent's mentors in sections, searched and sorted. */
object AccentScreen {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun show(modifier: Modifier, onBack: () -> Any?, accent: String, onMentorClick: (Any?) -> Any?, viewModel: MentorsViewModel?) {
        val context = LocalContext.current
        // A view model passed in takes precedence, otherwise one is scoped to this destination and
        // built by the application-wide factory.
        val vm = viewModel ?: viewModel<MentorsViewModel>(factory = LessonProviders.factory(context.applicationContext as Application))
        // Keyed on accent, so a new accent reloads the list, and load first resets the state to
        // LoadingState.
        LaunchedEffect(accent) { vm.load(accent) }
        val state by vm.state.collectAsState()
        val search by vm.searchText.collectAsState()
        val sort by vm.sortKey.collectAsState()
        // Null when the accent matches no key, code or shown name; the title then shows the raw
        // accent text.
        val region = AccentLookup.find(context, accent)
        Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            TopAppBar(
                title = if (region != null) remember(region) { contentSlot(region.name, 6) } else { { Text(accent) } },
                navigationIcon = { IconButton(onClick = { onBack() }, content = scheduleBackIcon) },
            )
            // Typing writes straight into the view model's flow; the change reaches the list
            // through the remember keys below.
            OutlinedTextField(search, { vm.searchText.value = it }, Modifier.fillMaxWidth().testTag("search"), label = { Text(stringResource(R.string.search)) })
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(sort == MentorsViewModel.SORT_NAME, { vm.sortKey.value = MentorsViewModel.SORT_NAME }, { Text(stringResource(R.string.sort_by_name)) })
                FilterChip(sort == MentorsViewModel.SORT_PRICE, { vm.sortKey.value = MentorsViewModel.SORT_PRICE }, { Text(stringResource(R.string.sort_by_price)) })
            }
            when (val s = state) {
                is SuccessState -> {
                    // sections() reads the state, search and sort values itself, so all three are
                    // keys here or the list would stay stale. Example: Kim (30) and Lee (20)
                    // sorted by price give Lee then Kim, and groupBy keeps sections in the order
                    // each accent first appears.
                    val sections = remember(s, search, sort) { vm.sections() }
                    // Maps each accent code to a DialectInfo with its shown name, its enum name as
                    // key and no settlements; built once for this composition.
                    val byCode = remember { Accent.entries.associate { it.code to DialectInfo(it.code, it.displayName(context), it.name, "") } }
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Invoked with the LazyColumn's scope as receiver so that it can add the
                        // section items itself; mentor taps are forwarded to onMentorClick.
                        AccentSectionsAction(sections, byCode, context, null, search, false, sort, { onMentorClick(it) }, null).invoke(this)
                    }
                }
                is ErrorState -> Text(s.message, color = MaterialTheme.colorScheme.error)
                else -> CircularProgressIndicator()
            }
        }
    }
}

/** A section's header: the accent's name. */
@Composable
fun AccentHeaderRow(name: String) {
    Text(name, Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant).padding(8.dp), style = MaterialTheme.typography.titleSmall)
}

/** One mentor of a section; a tap opens the profile. */
@Composable
fun MentorRow(mentor: UserProfile, onSelect: (Any?) -> Any?) {
    // The test tag uses the profile's id, which comes from the Strapi item rather than the
    // mentor's user id.
    Column(Modifier.fillMaxWidth().clickable { onSelect(mentor) }.padding(8.dp).testTag("mentor_${mentor.id}")) {
        Text(mentor.nameDisplayed, style = MaterialTheme.typography.titleMedium)
        Text("${mentor.price}", style = MaterialTheme.typography.bodySmall)
        // An empty introduction is left out rather than drawn as a blank line.
        if (mentor.wordsToHeritageSeekers.isNotEmpty()) Text(mentor.wordsToHeritageSeekers, maxLines = 2)
    }
}

/**
 * cultural_inheritor_details: a mentor's profile and introduction; book a lesson (onBook gets the
 * mentor's id and user id), send a message (onMessage gets the user id and the conversation type)
 * or report the mentor (onReport gets the profile).
 */
@Composable
fun MentorProfileScreen(
    modifier: Modifier,
    onBack: () -> Any?,
    profile: UserProfile,
    introPlayer: Any?,
    onBook: (Any?, Any?) -> Any?,
    onMessage: (Any?, Any?) -> Any?,
    onReport: (Any?) -> Any?,
) {
    val context = LocalContext.current
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = { onBack() }) { Text(stringResource(R.string.back)) }
            // The whole profile is passed on; the report route built from it uses only its userId.
            IconButton(onClick = { onReport(profile) }, content = reportIcon)
        }
        Text(profile.nameDisplayed, style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.accent) + ": " + profile.accent.displayName(context))
        Text("${profile.price}")
        Text(stringResource(R.string.mentor_introduction), style = MaterialTheme.typography.titleSmall)
        Text(profile.wordsToHeritageSeekers)
        // The video appears only for a non-empty link; a player of another type becomes null, so
        // IntroVideo then builds its own.
        profile.introVideo?.takeIf { it.isNotEmpty() }?.let { video -> IntroVideo(introPlayer as? PlayerViewModel, video, "intro_${profile.id}") }
        // Order matters: NavigationCallback kind 1 reads the first argument as id and the second
        // as user_id.
        Button(onClick = { onBook(profile.id, profile.userId) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.book_lessons_next_7_days)) }
        // Kind 2 maps these to convo_id and convo_type, so a chat with this mentor is keyed by the
        // user id.
        OutlinedButton(onClick = { onMessage(profile.userId, "Chat") }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.send_message)) }
    }
}

/** SceneContent's report icon (kind 5), the profile's report. */
private val reportIcon = sceneSlot(5)

private val DAY: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)

/**
 * A day's half-hours from start to end as cells, coloured by the set that holds them. A tap on a
 * cell of a selectable kind (or a free one) gives its slot to onItem; a tap on another published
 * slot gives it to onClick.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScheduleDay(
    modifier: Modifier,
    date: LocalDate,
    cells: Map<String, Set<TimeSlot>>,
    start: LocalTime,
    end: LocalTime,
    onItem: (Any?) -> Any?,
    onClick: (Any?) -> Any?,
    selectable: Set<String?> = setOf(null, "pending"),
) {
    // Cells wrap onto as many rows as the width needs; start and end are both included.
    FlowRow(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        var time = start
        // Steps by 30 minutes, so start 09:00 and end 10:00 give three cells: 09:00, 09:30 and
        // 10:00.
        while (!time.isAfter(end)) {
            val t = time
            // Only the time of day is compared, so cells should hold one day's slots; when a time
            // is in two sets, the map's first matching entry decides.
            val kind = cells.entries.firstOrNull { (_, slots) -> slots.any { it.time == t } }
            // A key not listed here, and a free time, draw without fill.
            val color = when (kind?.key) {
                "open" -> Color(0xFF81C784)
                "taken", "reserved" -> Color(0xFF90A4AE)
                "pending", "highlighted" -> Color(0xFFFFD54F)
                "closed" -> Color(0xFFE0E0E0)
                else -> Color.Transparent
            }
            Text(
                t.toString(),
                Modifier.border(BorderStroke(1.dp, Color.Gray)).background(color).clickable {
                    // A published slot keeps its server id; a free time becomes a new slot of this
                    // date with id 0.
                    val slot = kind?.value?.first { it.time == t } ?: TimeSlot(date, t, 0)
                    // A free cell has a null key, which the default set contains, so free and
                    // pending cells go to onItem. Any other cell goes to onClick only if it has a
                    // server id; for example, an open slot with id 42 opens its dialog.
                    if (kind?.key in selectable) onItem(slot) else if (slot.id != 0) onClick(slot)
                }.padding(6.dp).testTag("slot_${date}_$t").semantics { stateDescription = kind?.key ?: "free" },
            )
            // plusMinutes wraps 23:30 to 00:00, which is never after end, so without this stop an
            // end of 23:30 or later would loop forever.
            if (time == LocalTime.of(23, 30)) break
            time = time.plusMinutes(30)
        }
    }
}

/* BookingScreenLambda's kinds on the schedule screens: their titles and the back arrow. */
private val setAvailableTitle = bookingSlot(20)
private val bookLessonsTitle = bookingSlot(24)
private val scheduleBackIcon = bookingSlot(17)

/** set_available: a mentor chooses half-hours to publish, publishes them, and cancels a free one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetAvailableScreen(modifier: Modifier, onBack: () -> Any?, viewModel: ScheduleViewModel?) {
    val context = LocalContext.current
    val vm = viewModel ?: viewModel<ScheduleViewModel>(factory = LessonProviders.factory(context.applicationContext as Application))
    // Keyed on the view model, so the schedule loads once per instance, not on every
    // recomposition.
    LaunchedEffect(vm) { vm.load() }
    val state by vm.state.collectAsState()
    val submit by vm.submitStatus.collectAsState()
    // These are typed Any? because ScheduleClickAction writes them: it sets clicked to the tapped
    // slot, then sets shown to true.
    val shown = remember { mutableStateOf<Any?>(false) }
    val clicked = remember { mutableStateOf<Any?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    // Each message from the view model replaces the previous one until the next submit clears it.
    LaunchedEffect(vm) { vm.messages.collect { message = it } }
    Column(modifier.fillMaxSize().padding(8.dp)) {
        TopAppBar(title = setAvailableTitle, navigationIcon = { IconButton(onClick = { onBack() }, content = scheduleBackIcon) })
        when (val s = state) {
            is SuccessState -> {
                // Rebuilt whenever the state changes, so each day row draws the current slots; the
                // kind passed (0 here, 1 on the booking screen) selects which screen's row body is
                // built.
                val day = remember(s) { ComposableLambdaHolder(ScreenContentLambda2(s, vm, shown, clicked, 0), true, -1016400245).lambda }
                LazyColumn(Modifier.weight(1f).testTag("days")) {
                    // Days are keyed by date, so two days with the same date would be rejected.
                    items(s.days.size, key = { s.days[it].date.toString() }) { index -> day.invoke(this, index, currentComposer, 0) }
                }
                // The old message is cleared first, so a stale error is not shown while the new
                // submit runs.
                Button(onClick = { message = null; vm.submit() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.submit)) }
                // The confirmation shows only while the submit status is SET.
                if (submit == ScheduleStatus.SET) Text(stringResource(R.string.timeslots_set))
                message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
            is ErrorState -> Text(s.message, color = MaterialTheme.colorScheme.error)
            else -> CircularProgressIndicator()
        }
    }
    val slot = clicked.value as? TimeSlot
    // The dialog needs the clicked id among some day's open hours; once a cancel removes the slot,
    // or if the tap was on a booked slot, the dialog stays hidden even while shown is true.
    val open = (state as? SuccessState)?.days.orEmpty().any { day -> day.openHours.any { it.id == slot?.id } }
    if (shown.value == true && slot != null && open) {
        AlertDialog(
            onDismissRequest = { shown.value = false },
            text = { Text(stringResource(R.string.cancel_timeslot) + " " + slot.date + " " + slot.time) },
            confirmButton = {
                TextButton(onClick = { vm.cancel(slot); shown.value = false }, Modifier.testTag("confirm_cancel")) { Text(stringResource(R.string.cancel_timeslot)) }
            },
            dismissButton = { TextButton(onClick = { shown.value = false }) { Text(stringResource(R.string.back)) } },
        )
    }
}

/** slot_registration: the mentor's free half-hours within seven days; choose one and book it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SlotRegistrationScreen(modifier: Modifier, mentorId: Int, userId: Int, onBack: () -> Any?, viewModel: BookingViewModel?) {
    val context = LocalContext.current
    val vm = viewModel ?: viewModel<BookingViewModel>(factory = LessonProviders.factory(context.applicationContext as Application))
    // Reloads whenever the mentor id changes.
    LaunchedEffect(mentorId) { vm.load(mentorId) }
    val state by vm.uiState.collectAsState()
    val booking by vm.bookingState.collectAsState()
    val error by vm.error.collectAsState()
    val shown = remember { mutableStateOf<Any?>(false) }
    val clicked = remember { mutableStateOf<Any?>(null) }
    Column(modifier.fillMaxSize().padding(8.dp)) {
        TopAppBar(title = bookLessonsTitle, navigationIcon = { IconButton(onClick = { onBack() }, content = scheduleBackIcon) })
        when (val s = state) {
            is SuccessState -> {
                @Suppress("UNCHECKED_CAST")
                val days = s.data as List<BookingItem>
                val day = remember(s) { ComposableLambdaHolder(ScreenContentLambda2(days, vm, shown, clicked, 1), true, 1353532590).lambda }
                LazyColumn(Modifier.weight(1f).testTag("days")) {
                    items(days.size, key = { days[it].date.toString() }) { index -> day.invoke(this, index, currentComposer, 0) }
                }
                if (booking == SlotBookingState.BOOKED) Text(stringResource(R.string.booked_lesson))
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                // Enabled only in SELECTED, so a cell must first be chosen through
                // ScheduleItemAction kind 7, which calls select.
                Button(onClick = { vm.book() }, Modifier.fillMaxWidth(), enabled = booking == SlotBookingState.SELECTED) { Text(stringResource(R.string.book_lesson)) }
            }
            is ErrorState -> Text(s.message, color = MaterialTheme.colorScheme.error)
            else -> CircularProgressIndicator()
        }
    }
}

/** The mentor's intro video on PlayerViewModel's ExoPlayer: a surface, play or pause, the playback state. */
@Composable
fun IntroVideo(player: PlayerViewModel?, url: String, id: String) {
    val context = LocalContext.current
    // Without an injected player, one is scoped here and built with the application context.
    val vm = player ?: viewModel<PlayerViewModel>(
        factory = viewModelFactory { initializer { PlayerViewModel(context.applicationContext as Application, ViewModelState(context)) } },
    )
    val state by vm.holder.state.collectAsState()
    // The surface is attached at creation only if a player exists then; onRelease pauses and
    // detaches it so the player no longer draws into a released view.
    AndroidView(
        factory = { SurfaceView(it).also { view -> vm.holder.player?.setVideoSurfaceView(view) } },
        modifier = Modifier.fillMaxWidth().height(200.dp).testTag("intro_video"),
        onRelease = { view ->
            vm.holder.player?.pause()
            vm.holder.player?.clearVideoSurfaceView(view)
        },
    )
    // A relative path such as /media/intro.mp4 becomes the backend base URL + "/media/intro.mp4";
    // trimStart removes leading slashes so exactly one separator is added.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A path from the server is read from the backend; a full URL as it is.
        val source = if (url.contains("://")) url else BackendConfig.baseUrl() + "/" + url.trimStart('/')
        // The button toggles: a playing video pauses, anything else calls playUrl with the
        // resolved source and this intro's id.
        Button(onClick = { if (state.isPlaying) vm.holder.player?.pause() else vm.playUrl(source, id, true) }) {
            Text(stringResource(if (state.isPlaying) R.string.pause else R.string.play))
        }
        // The small spinner shows while the player reports loading, next to the button.
        if (state.isLoading) CircularProgressIndicator(Modifier.size(24.dp))
    }
    // A playback error from the player state appears under the controls.
    state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
}
