@file:JvmName("ChatScreensParts")

package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galtaza.R
import io.agora.chat.Conversation
import kotlin.coroutines.Continuation

/*
 * The consultation list's parts that the sources hold outside ChatScreens (its top bar, its
 * content, its list items and its effects), which ChatScreens reaches through its kind-byte
 * lambdas (ConversationListLambda, ConversationListScaffoldContent, t, m90, un).
 */

/**
 * A two-argument block under the minified name the sources declare it by (the list's
 * LaunchedEffect blocks m90 and un, launched as (scope, continuation); BookingScreenLambda's
 * composable blocks); implementors write k, which invoke hands on to.
 */
interface in1 : Function2<Any?, Any?, Any?> {
    fun k(first: Any?, second: Any?): Any?

    override fun invoke(first: Any?, second: Any?): Any? = k(first, second)
}

/** A no-argument block under the minified name the sources declare it by; implementors write b, which invoke hands on to. */
interface sm1 : Function0<Any?> {
    fun b(): Any?

    override fun invoke(): Any? = b()
}

/** A one-argument block under the minified name the sources declare it by (the list's LazyColumn content t); a is its invoke. */
interface um1 : Function1<Any?, Any?> {
    fun a(value: Any?): Any? = invoke(value)
}

/**
 * One of SceneContent's composable singletons (the chat's, the report's and others' fixed texts
 * and icons), as a composable lambda the way the compiled screens hold them.
 */
@Suppress("UNCHECKED_CAST")
fun sceneSlot(kind: Int): @Composable () -> Unit =
    androidx.compose.runtime.internal.composableLambdaInstance(0x5CE0000 + kind, false, SceneContent(kind.toByte()))
        as @Composable () -> Unit

private val consultationTitle = sceneSlot(23)
private val deleteAllIcon = sceneSlot(24)
private val deleteAllTitle = sceneSlot(25)
private val deleteAllConfirmation = sceneSlot(26)

/** The list's top bar: the title and "delete all history", which asks first (the shared flag). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationListTopBar(isInitialized: State<*>, showDeleteDialog: MutableState<Any?>) {
    TopAppBar(
        title = consultationTitle,
        actions = {
            IconButton(onClick = { showDeleteDialog.value = true }, enabled = isInitialized.value == true, content = deleteAllIcon)
        },
    )
}

/**
 * The list's content under the top bar: the chat error with a retry, the connecting message until
 * the chat is checked, or the list's state; and the dialog that confirms deleting all history.
 */
@Composable
fun ConversationListBody(
    padding: PaddingValues,
    errorUi: ErrorUi,
    viewModel: ProfileViewModel,
    onConversationClick: Function2<Any?, Any?, Any?>,
    showDeleteDialog: MutableState<Any?>,
) {
    val uiState = viewModel.uiState.collectAsState().value
    when (errorUi) {
        is ErrorUiMessage -> ChatScreens.ChatSystemErrorMessage(padding, errorUi.message, { viewModel.initialize() }, currentComposer, 0)
        ErrorUiNone -> ChatScreens.ConversationListContent(Modifier, uiState as ConversationsState, onConversationClick, padding, currentComposer, 0)
        else -> ChatScreens.LoadingMessage(padding, stringResource(R.string.connecting), currentComposer, 0)
    }
    if (showDeleteDialog.value == true) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = deleteAllTitle,
            text = deleteAllConfirmation,
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteAllHistory()
                    showDeleteDialog.value = false
                }) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { showDeleteDialog.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** The list items (kind 10): one row per conversation; a click opens it (its id and type). */
class t(private val items: List<*>, private val onConversationClick: Function2<Any?, Any?, Any?>, private val kind: Byte) : um1 {
    override fun invoke(value: Any?): Any? {
        (value as LazyListScope).items(items.size, key = { (items[it] as ConversationItem).conversation.conversationId() }) { index ->
            val item = items[index] as ConversationItem
            val conversation: Conversation = item.conversation
            ChatScreens.ConversationRow(item, { onConversationClick.invoke(conversation.conversationId(), conversation.type.name) }, currentComposer, 0)
        }
        return Unit
    }
}

/** The list's start effect (kind 0): checks the chat and follows it. */
class m90(private val viewModel: ProfileViewModel, completion: Continuation<*>?, private val kind: Byte) : in1 {
    override fun k(first: Any?, second: Any?): Any? = callSuspending(second as Continuation<*>) { viewModel.initialize() }
}

/** The list's effect on the chat result (kind 5): once the chat is signed in, the conversations load. */
class un(private val viewModel: ProfileViewModel, private val result: State<*>, completion: Continuation<*>?, private val kind: Byte) : in1 {
    override fun k(first: Any?, second: Any?): Any? = callSuspending(second as Continuation<*>) {
        if (result.value is ResultSuccess) viewModel.loadConversations()
    }
}

/** The retry button's label (material3 ComposableSingletons' h). */
object ts0 {
    @JvmField
    val h: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.retry_request)) }
}
