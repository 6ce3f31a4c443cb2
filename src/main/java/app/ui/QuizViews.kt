package app.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galtaza.R

/*
 * The composables that QuizContentLambda's kinds call under its own names (QuizJoins hands on to
 * these): the reader's quiz question (the view the sources lost), the comment row's icons, and the
 * parts of the other kinds.
 */

/**
 * The quiz question that QuizContentLambda kind 8 shows under its messages (the view the sources
 * lost, "QuizView.render()"): the word asked, its options (a tap answers), and once answered
 * whether it was right, with the way on to the next question; after the last one, the score.
 */
object QuizView {
    @JvmStatic
    @Composable
    fun render(quizState: StateHolder, onAnswer: ClickAction?, onNext: ButtonContent?) {
        val quiz = quizState.value as QuizUiState
        val question = quiz.questions[quiz.currentQuestionIndex] as QuizQuestion
        if (quiz.quizCompleted) {
            Text(stringResource(R.string.article_quiz_score, quiz.score, quiz.questions.size))
            return
        }
        Column {
            Text(stringResource(R.string.article_quiz_question, question.word), style = MaterialTheme.typography.titleSmall)
            question.options.forEachIndexed { i, option ->
                TextButton(onClick = { onAnswer?.invoke(i) }, Modifier.testTag("quiz_option_$i"), enabled = !quiz.isAnswerSubmitted) { Text(option) }
            }
            if (quiz.showFeedback) {
                Text(stringResource(if (quiz.isAnswerCorrect) R.string.article_quiz_right else R.string.article_quiz_wrong))
                TextButton(onClick = { onNext?.invoke() }) { Text(stringResource(R.string.article_quiz_next)) }
            }
        }
    }
}

/** The reader's quiz: its question kind (8) over the reader's state, the Scaffold's padding taken as the kind's ContentPadding. */
fun contentPadding(padding: PaddingValues): QuizJoins.ContentPadding = object : QuizJoins.ContentPadding, PaddingValues by padding {}

object QuizParts {
    /** The mini player's expand arrow, the comment row's read-aloud and reply icons (the icon buttons' contents). */
    @JvmField
    val expandButtonIcon: @Composable () -> Unit = { Icon(Icons.Filled.KeyboardArrowUp, stringResource(R.string.quiz_expand_player)) }

    @JvmField
    val firstActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.PlayArrow, stringResource(R.string.comment_read_aloud)) }

    @JvmField
    val secondActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Edit, stringResource(R.string.comment_reply)) }

    @JvmField
    val confirmLabel: @Composable () -> Unit = { Text(stringResource(R.string.ok)) }

    @JvmStatic
    fun expandIcon(): ImageVector = Icons.Filled.KeyboardArrowUp

    /** An image from a URL (coil), with a placeholder while it loads and when it fails. */
    @JvmStatic
    @Composable
    fun AsyncImageJoin(model: Any?, contentDescription: String?, modifier: Modifier, placeholder: Painter?, error: Painter?) {
        AsyncImage(model, contentDescription, modifier, placeholder = placeholder, error = error ?: placeholder)
    }

    /** A text style with another colour and weight (TextStyle.copy with the compiled default mask: bit 0 colour, bit 2 weight). */
    @JvmStatic
    fun copy(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, mask: Int): TextStyle = style.copy(
        color = if (mask and 1 != 0) style.color else color(color),
        fontSize = if (mask and 2 != 0) style.fontSize else textUnit(fontSize),
        fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
    )

    /** The mini player's row: play or pause and the title; a tap toggles it open. */
    @JvmStatic
    @Composable
    fun PlaybackToggle(title: String, playing: Boolean, onClick: ButtonContent, modifier: Modifier) {
        Row(Modifier.clickable { onClick.invoke() }, verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.PlayArrow, stringResource(if (playing) R.string.article_pause else R.string.article_resume), modifier)
            Spacer(Modifier.width(8.dp))
            Text(title, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** A title over its subtitle, in the item's styles. */
    @JvmStatic
    @Composable
    fun LabeledItem(title: String, subtitle: String, modifier: Modifier, style: QuizJoins.ItemStyle?) {
        Column(modifier) {
            Text(title, style = style?.titleStyle ?: MaterialTheme.typography.titleSmall)
            Text(subtitle, style = style?.subtitleStyle ?: MaterialTheme.typography.bodySmall)
        }
    }

    /** A picked file: its label and its name; a tap opens it. */
    @JvmStatic
    @Composable
    fun UriItem(label: String, uri: Uri, onClick: ButtonContent, modifier: Modifier) {
        Row(modifier.clickable { onClick.invoke() }.padding(8.dp)) {
            Text(label, style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.width(8.dp))
            Text(uri.lastPathSegment ?: uri.toString(), maxLines = 1)
        }
    }

    /** A choice in its style: the chosen one in bold. */
    @JvmStatic
    @Composable
    fun StyledItem(style: QuizJoins.Style?, label: String, onClick: ButtonContent, modifier: Modifier) {
        Text(
            label, modifier.clickable { onClick.invoke() }.padding(8.dp),
            fontWeight = if (style?.selected == true) FontWeight.Bold else FontWeight.Normal,
        )
    }

    /** The password change: the current and the new password, sent or given up. */
    @JvmStatic
    @Composable
    fun PasswordChangeForm(modifier: Modifier, viewModel: PasswordChangeViewModel, onSubmit: ClickAction, onCancel: ClickAction) {
        var current by rememberSaveable { mutableStateOf("") }
        var new by rememberSaveable { mutableStateOf("") }
        val state by viewModel.uiState.collectAsState()
        Column(modifier) {
            val password = KeyboardOptions(keyboardType = KeyboardType.Password)
            OutlinedTextField(current, { current = it }, label = { Text(stringResource(R.string.current_password)) },
                visualTransformation = PasswordVisualTransformation(), keyboardOptions = password)
            OutlinedTextField(new, { new = it }, label = { Text(stringResource(R.string.new_password)) },
                visualTransformation = PasswordVisualTransformation(), keyboardOptions = password)
            (state as? ErrorState)?.let { Text(it.message, color = MaterialTheme.colorScheme.error) }
            Row {
                Button(onClick = { onSubmit.invoke(current to new) }) { Text(stringResource(R.string.ok)) }
                TextButton(onClick = { onCancel.invoke(null) }) { Text(stringResource(R.string.cancel)) }
            }
        }
    }

    /** A failed action: why, the way to try it again and the way out. */
    @JvmStatic
    @Composable
    fun FailureDialog(code: Int?, onRetry: ClickAction, onDismiss: ButtonContent, reason: FailureReason) {
        AlertDialog(
            onDismissRequest = { onDismiss.invoke() },
            confirmButton = { TextButton(onClick = { onRetry.invoke(code) }) { Text(stringResource(R.string.retry)) } },
            dismissButton = { TextButton(onClick = { onDismiss.invoke() }) { Text(stringResource(R.string.cancel)) } },
            text = {
                Text(stringResource(if (reason == FailureReason.CANCELLED) R.string.cancel else R.string.failure_unexpected_error))
            },
        )
    }

    /** A TextButton with a compiled content slot. */
    @JvmStatic
    @Composable
    fun TextButtonJoin(onClick: ButtonContent, modifier: Modifier, enabled: Boolean, content: Any?) {
        TextButton(onClick = { onClick.invoke() }, modifier = modifier, enabled = enabled) { Slot(content) }
    }

    /** A video of the mentor on the player's view model: its URL and media id (the intro video's view). */
    @JvmStatic
    @Composable
    fun VideoScreen(url: String, id: String, modifier: Modifier, viewModel: PlayerViewModel) {
        Column(modifier) { IntroVideo(viewModel, url, id) }
    }
}
