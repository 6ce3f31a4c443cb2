package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtaza.R

/*
 * The meeting's live transcript list (AudioRecordingController kind 6): the lines' keys and
 * content, and the placeholder while there is none yet.
 */

/** Kind 5: a transcript line's key, its id or else its time span. */
class SpeechOptions(private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(line: Any?): Any? {
        val segment = line as TranscriptSegment
        return segment.id ?: "${segment.startTime}-${segment.endTime}"
    }
}

/** Kind 9: the key of the line at an index. */
class ItemKeyFunction(private val keys: Function1<Any?, Any?>, private val lines: List<*>, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = keys.invoke(lines[index as Int])
}

/** Kind 6: the content type of the line at an index (all lines are alike). */
class ItemTypeFunction(private val lines: List<*>, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = null
}

/**
 * A transcript line: its text and translation; a tap opens its correction (the line's time span
 * as the pending correction, its text to edit, the dialog shown).
 */
@Suppress("UNCHECKED_CAST")
private fun itemContent(content: @Composable LazyItemScope.(Int) -> Unit): Function4<Any?, Any?, Any?, Any?, Any?> =
    ApplyFormJoins.function4(content)

@Suppress("UNCHECKED_CAST")
class TranscriptRow(lines: List<*>, pending: MutableState<*>, text: MutableState<*>, editing: MutableState<*>) :
    Function4<Any?, Any?, Any?, Any?, Any?> by itemContent({ index ->
        val segment = lines[index] as TranscriptSegment
        Column(
            Modifier.fillMaxWidth().clickable {
                (pending as MutableState<Any?>).value = AuthFlowParts.PendingUpdate(segment.startTime, segment.endTime)
                (text as MutableState<Any?>).value = segment.text
                (editing as MutableState<Any?>).value = true
            }.padding(8.dp),
        ) {
            Text(segment.text, style = MaterialTheme.typography.bodyMedium)
            segment.translation?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    })

object ItemContents {
    /** The list's one line while nothing was transcribed yet. */
    @JvmField
    val EMPTY: Function3<Any?, Any?, Any?, Any?> = scoped<LazyItemScope> {
        Text(stringResource(R.string.transcript_empty), modifier = Modifier.padding(16.dp))
    }
}
