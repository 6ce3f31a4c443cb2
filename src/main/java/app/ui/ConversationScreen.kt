/*
 * Builds the one-to-one conversation screen from a message view model's flows: send status, error
 * text and blocked flag drive the top and bottom bars. A remembered content block draws the
 * messages and shares three states with the screen, which reads them to open its dialogs. Messages
 * load on entry and again whenever convoId changes. Helpers below draw a message bubble, the
 * report dialog with its reason choices, and a bordered text field that shows a hint while empty.
 */
@file:JvmName("TextFieldColors")

package app.ui

import android.app.Application
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import io.agora.chat.TextMessageBody
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galtaza.R
import io.agora.chat.ChatMessage

/**
 * The message_details screen: the conversation with one user (convoId), newest message at the
 * bottom, a field to send a message, and the actions to report or block the user. The messages are
 * the sources' content lambda (ScreenContentLambda kind 0) in the Scaffold's body: loading, the
 * list (scrolled to its last message, each message's menu reports it or blocks its sender), an
 * error, or an empty conversation. Without view models given, they are obtained for this
 * conversation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationScreen(
    convoId: String,
    convoType: String,
    modifier: Modifier,
    onBack: ButtonContent,
    viewModel: MessageViewModel?,
    chatViewModel: ProfileViewModel?,
) {
    // Assumes the context's applicationContext is an Application, because the view model factory
    // is given it.
    val application = LocalContext.current.applicationContext as Application
    // Keying by convoId gives each conversation its own MessageViewModel in the owner's store, so
    // one chat's model is never reused for another. A model passed in by the caller takes
    // precedence.
    val model = viewModel ?: viewModel(key = "conversation_$convoId", factory = MessageViewModel.factory(application, convoId))
    val sendStatus by model.sendStatus.collectAsState()
    val error by model.errorMessage.collectAsState()
    val blocked by model.blocked.collectAsState()
    // Usernames resolve only while the chat view model's state is ProfilesLoaded. Any other state,
    // or no chat view model, gives null here.
    val profiles = chatViewModel?.state?.collectAsState()?.value as? ProfilesLoaded
    // parseId turns convoId into the key looked up in profiles. If it gives null, or no profile or
    // username is found, the raw convoId becomes the title.
    val title = convoId.parseId()?.let { profiles?.profiles?.get(it)?.username } ?: convoId
    var draft by remember { mutableStateOf("") }
    var reporting by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // The content lambda's states: the message whose menu is open, the message to report, the
    // question whether to block the user.
    val menuFor = remember { ResultUtils.stateOf(null) }
    val reportMessage = remember { ResultUtils.stateOf(null) }
    val askBlock = remember { ResultUtils.stateOf(false) }
    // Keyed on model and listState only, so the block keeps the same three states across
    // recompositions and is rebuilt only when either object changes. The cast gives Scaffold the
    // slot type it takes.
    val content = remember(model, listState) {
        ScreenContentLambda(listState, menuFor, reportMessage, askBlock, model.listState)
    } as @Composable (PaddingValues) -> Unit

    // A different model with the same convoId does not relaunch this effect, so loading is tied to
    // the conversation id alone.
    LaunchedEffect(convoId) { model.loadMessages() }

    Scaffold(
        modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { onBack.invoke() }, content = backIcon)
                },
                actions = {
                    IconButton(onClick = { reporting = true }) {
                        Icon(Icons.Filled.Warning, stringResource(R.string.report_user))
                    }
                    IconButton(onClick = { model.blockUser() }, enabled = !blocked) {
                        // The top bar blocks at once through blockUser, and the button is disabled
                        // once blocked is true. The confirming dialog below opens only through
                        // askBlock.
                        Icon(Icons.Filled.Lock, stringResource(R.string.block_user))
                    }
                },
            )
        },
        bottomBar = {
            Column {
                // The error line sits above the input row and appears only while errorMessage is
                // non-null.
                error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(8.dp)) }
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets the field take the width left over beside the send button.
                    InputField(draft, { draft = it }, stringResource(R.string.type_a_message), Modifier.weight(1f))
                    // Sending needs non-blank text and no send in progress. The draft is trimmed
                    // before it is sent and cleared right after, so the field is empty even if the
                    // send later fails.
                    IconButton(
                        enabled = draft.isNotBlank() && sendStatus != SendStatus.SENDING,
                        onClick = {
                            model.sendMessage(draft.trim())
                            draft = ""
                        },
                        content = sendIcon,
                    )
                }
            }
        },
        content = content,
    )
    // reportMessage must hold a ChatMessage or null, since it is cast here.
    val reported = reportMessage.value as ChatMessage?
    if (reporting || reported != null) {
        // close resets both triggers, so the dialog goes away whether the top bar or a message
        // opened it.
        val close = {
            reporting = false
            reportMessage.value = null
        }
        // Opened from the top bar, reported is null, so the report carries only the reason and
        // details. Opened for a message, that message goes with them.
        ReportDialog(onDismiss = close, onSubmit = { reason, details ->
            model.report(reason, details, reported)
            close()
        })
    }
    // askBlock's state is untyped, so it is compared with true; null or false keeps the dialog
    // closed.
    if (askBlock.value == true) {
        // Confirming clears askBlock before calling blockUser, so the dialog is dismissed even
        // while the block is under way.
        AlertDialog(
            onDismissRequest = { askBlock.value = false },
            title = { Text(stringResource(R.string.block_user)) },
            confirmButton = {
                TextButton(onClick = {
                    askBlock.value = false
                    model.blockUser()
                }) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { askBlock.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** SceneContent's singletons this screen shows: the back and send icons, the report dialog's title. */
private val backIcon = sceneSlot(22)
private val sendIcon = sceneSlot(15)
private val reportDialogTitle = sceneSlot(10)

@Composable
fun MessageBubble(message: ChatMessage, mine: Boolean) {
    // Falls back to the message type in square brackets when the body is not a TextMessageBody or
    // its text is null.
    val text = (message.body as? TextMessageBody)?.message ?: "[" + message.type + "]"
    // Your own messages align to the end on primaryContainer; everyone else's align to the start
    // on surfaceVariant.
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
        Surface(
            color = if (mine) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
            shape = MaterialTheme.shapes.medium,
        ) { Text(text, Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) }
    }
}

/** The report dialog: one of the reasons, and details; the report is sent as chosen. */
@Composable
private fun ReportDialog(onDismiss: () -> Unit, onSubmit: (String, String) -> Unit) {
    val reasons = reportReasons()
    // No reason is preselected and Submit is never disabled, so an untouched dialog submits an
    // empty reason and empty details.
    var reason by remember { mutableStateOf("") }
    var details by remember { mutableStateOf("") }
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(24.dp)) {
                reportDialogTitle()
                Text(stringResource(R.string.report_dialog_reason), Modifier.padding(top = 16.dp))
                // The whole row is selectable and the RadioButton's onClick is null. A tap
                // anywhere on the row picks the reason, and the button only mirrors the choice.
                reasons.forEach { option ->
                    Row(
                        Modifier.fillMaxWidth().selectable(selected = reason == option, onClick = { reason = option })
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = reason == option, onClick = null)
                        Text(option, Modifier.padding(start = 8.dp))
                    }
                }
                InputField(details, { details = it }, stringResource(R.string.report_dialog_details), Modifier.fillMaxWidth())
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
                    // Submit hands the current reason and details to the caller, which sends the
                    // report and then closes the dialog.
                    TextButton(onClick = { onSubmit(reason, details) }) { Text(stringResource(R.string.submit)) }
                }
            }
        }
    }
}

/** A plain outlined text field with a hint shown while it is empty. */
@Composable
private fun InputField(value: String, onValueChange: (String) -> Unit, hint: String, modifier: Modifier) {
    // The border and 12dp padding are added after the caller's modifier, so the weight or width
    // passed in still applies. The hint is drawn only while value is empty, ahead of the field
    // itself.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.small).padding(12.dp),
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
        decorationBox = { field ->
            if (value.isEmpty()) Text(hint, color = MaterialTheme.colorScheme.onSurfaceVariant)
            field()
        },
    )
}

/*
 * TextFieldColors, the name the sources call this file's screen by, also holds the username
 * form's field labels (edit_profile, ScreenContentLambda's default kind): R8 merged them into one
 * class.
 */

/** The current name's label (its field is read-only). */
@JvmField
val DISPLAY: @Composable () -> Unit = { Text(stringResource(R.string.current_username)) }

/** The new name's label. */
@JvmField
val INPUT: @Composable () -> Unit = { Text(stringResource(R.string.new_username)) }
