@file:JvmName("ScreenContentParts")

package app.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtaza.R
import io.agora.chat.ChatMessage
import java.time.format.DateTimeFormatter

/*
 * The rows and small parts of ScreenContentLambda's screens: the messages of message_details (kind
 * 0), the seminars lists (kinds 1 and 2) and edit_profile's username form (the default kind).
 */

/** A form field's error (its supporting text); nothing while there is none. */
@Composable
fun FieldError(error: String?) {
    if (error != null) Text(error, color = MaterialTheme.colorScheme.error)
}

/**
 * message_details' row (AppRoutes kind 1's item content, ItemContentLambda, in ScreenContentLambda
 * kind 0's list): a message as a bubble on the side of whoever sent it, the other user's under their
 * name (from the profiles by user id), with how long ago it was sent ([now], the list's clock). A
 * long press on the other user's message opens its menu ([menuFor] holds the message's id): report
 * the message ([reportMessage] takes it, the screen's report dialog sends it) or block its sender
 * ([askBlock]: the screen asks first).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageRow(message: ChatMessage, profiles: Map<*, *>, menuFor: MutableState<Any?>, reportMessage: MutableState<Any?>,
    now: MutableState<Any?>, askBlock: MutableState<Any?>) {
    val mine = message.direct() == ChatMessage.Direct.SEND
    val senderName = (message.from?.toIntOrNull()?.let { profiles[it] } as? ChatProfile)?.username
    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (mine) Alignment.End else Alignment.Start) {
        if (!mine && senderName != null) Text(senderName, style = MaterialTheme.typography.labelSmall)
        Box(Modifier.combinedClickable(onClick = {}, onLongClick = { if (!mine) menuFor.value = message.msgId })) {
            MessageBubble(message, mine)
            DropdownMenu(expanded = menuFor.value == message.msgId, onDismissRequest = { menuFor.value = null }) {
                DropdownMenuItem(text = reportMenuText, leadingIcon = reportMenuIcon, onClick = {
                    menuFor.value = null
                    reportMessage.value = message
                })
                DropdownMenuItem(text = blockMenuText, onClick = {
                    menuFor.value = null
                    askBlock.value = true
                })
            }
        }
        Text(timeAgo(message.msgTime, now.value as Long), style = MaterialTheme.typography.labelSmall)
    }
}

/** SceneContent's singletons of a message's menu: report (text and icon) and block. */
private val reportMenuText = sceneSlot(19)
private val reportMenuIcon = sceneSlot(20)
private val blockMenuText = sceneSlot(21)

/** How long before [now] a message was sent, in the largest unit that fits. */
@Composable
fun timeAgo(time: Long, now: Long): String {
    val seconds = (now - time) / 1000
    val minutes = seconds / 60
    val hours = minutes / 60
    val days = hours / 24
    fun s(count: Long) = if (count > 1) "s" else ""
    return when {
        days > 365 -> stringResource(R.string.year_ago, days / 365, s(days / 365))
        days > 30 -> stringResource(R.string.month_ago, days / 30, s(days / 30))
        days > 0 -> stringResource(R.string.day_ago, days, s(days))
        hours > 0 -> stringResource(R.string.hour_ago, hours, s(hours))
        minutes > 0 -> stringResource(R.string.minute_ago, minutes, s(minutes))
        else -> stringResource(R.string.just_now)
    }
}

private val DAY_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM dd  hh:mm a")

/**
 * A seminars list's rows (ScreenContentLambda kind 1, over a SuccessState's lessons): each lesson
 * with the other side's names, its time and status; a tap shows or hides its subject and notes
 * (kept per lesson in [expanded]), its two actions hand the lesson to [onOpen] and to
 * [onTranscript].
 */
class SuccessActions(
    private val success: SuccessState,
    private val expanded: ScreenLayout,
    private val onOpen: ClickAction,
    private val context: Context,
    private val onTranscript: ClickAction,
) : ClickAction {
    override fun invoke(scope: Any?): Any? {
        val lessons = success.data as List<*>
        (scope as LazyListScope).items(lessons.size, key = { (lessons[it] as LessonNetwork).seminarId }) { index ->
            val lesson = lessons[index] as LessonNetwork
            val open = expanded[lesson.seminarId] == true
            Column(Modifier.fillMaxWidth().clickable { expanded[lesson.seminarId] = !open }.padding(horizontal = 16.dp)) {
                LessonSummary(lesson)
                if (open) {
                    lesson.subject?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                    lesson.notes?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = { onOpen.invoke(lesson) }) { Text(context.getString(R.string.lesson_details_label)) }
                    TextButton(onClick = { onTranscript.invoke(lesson) }) { Text(context.getString(R.string.transcript)) }
                }
                HorizontalDivider()
            }
        }
        return Unit
    }
}

/**
 * The seminars tab's rows (ScreenContentLambda kind 2; ItemActionLambda's kind 13): each booked
 * lesson opens its seminar_details; a tap on its transcription status shows what the status means
 * ([noteFor] holds the lesson whose note is open).
 */
class ItemActionLambda(
    private val lessons: List<*>,
    private val context: Context,
    private val callbacks: NavigationCallbacks,
    private val noteFor: MutableFlag,
    private val kind: Byte,
) : ClickAction {
    override fun invoke(scope: Any?): Any? {
        require(kind.toInt() == 13) { "ItemActionLambda has no kind $kind" }
        (scope as LazyListScope).items(lessons.size, key = { (lessons[it] as LessonNetwork).seminarId }) { index ->
            val lesson = lessons[index] as LessonNetwork
            Column(Modifier.fillMaxWidth().clickable { callbacks.openLesson(lesson.route()) }.testTag("lesson_${lesson.seminarId}")) {
                LessonSummary(lesson)
                val status = lesson.transcriptionStatus ?: context.getString(R.string.transcription_status_unavailable)
                Text(status, Modifier.clickable { noteFor.value = if (noteFor.value == lesson.seminarId) null else lesson.seminarId },
                    style = MaterialTheme.typography.bodySmall)
                if (noteFor.value == lesson.seminarId) {
                    Text(context.getString(R.string.transcription_status_note), style = MaterialTheme.typography.bodySmall)
                }
                HorizontalDivider()
            }
        }
        return Unit
    }
}

@Composable
private fun LessonSummary(lesson: LessonNetwork) {
    val details = lesson.toDetails()
    val other = if (lesson.isCulturalInheritor) details.mentees else details.mentorDisplayNames
    Text(other.joinToString(), style = MaterialTheme.typography.titleMedium)
    Text(lesson.start.format(DAY_TIME))
    Text(stringResource(R.string.status, details.status.value))
}
