package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtaza.R

/*
 * BookingScreenLambda's kinds as the lesson and mentor screens hold them (composable singletons),
 * and the names its kinds reach: the top-app-bar facade wi, the header slots and icons.
 */

/** One of BookingScreenLambda's fixed texts, icons or bars as a composable lambda. */
@Suppress("UNCHECKED_CAST")
fun bookingSlot(kind: Int): @Composable () -> Unit =
    androidx.compose.runtime.internal.composableLambdaInstance(0xB00C000 + kind, false, BookingScreenLambda(kind.toByte()))
        as @Composable () -> Unit

/** One of ContentSlot's label slots for a label (6: the accent list's title, 12: a region's settlements icon, 4: the meeting's listening-mode chip). */
@Suppress("UNCHECKED_CAST")
fun contentSlot(label: String, kind: Int): @Composable () -> Unit =
    androidx.compose.runtime.internal.composableLambdaInstance(0xC0C7000 + kind, false, ContentSlot(label, kind.toByte()))
        as @Composable () -> Unit

/** The seminars tab's top bar (kind 2): its title and its (empty) actions. */
object HeaderSlots {
    /** Kind 1: "My booked lessons". */
    @JvmField
    val title: @Composable () -> Unit = bookingSlot(1)

    @JvmField
    val trailing: @Composable RowScope.() -> Unit = {}
}

/** The icons and slots of the lesson screens' headers (kinds 11, 12, 17, 22, 27). */
object SettingsHeaderKt {
    /** A transcript's icon (material's core set has no transcription icon: its list icon). */
    @JvmStatic
    val accessibleTranscriptionIcon: ImageVector get() = Icons.AutoMirrored.Filled.List

    @JvmStatic
    val backIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack

    /** Kind 20: "Set available timeslots for the next 7 days". */
    @JvmField
    val headerTitle: @Composable () -> Unit = bookingSlot(20)

    /** Kind 27: the back arrow. */
    @JvmField
    val headerLeading: @Composable () -> Unit = bookingSlot(27)
}

object NavigationIcons {
    @JvmField
    val back: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}

/**
 * material3's TopAppBar as the compiled callers pass it: title, modifier, navigation icon,
 * actions, expanded height (dp, 0 for the default), window insets, colours; the default mask's bits
 * stand for these parameters.
 */
@OptIn(ExperimentalMaterial3Api::class)
object wi {
    @JvmStatic
    @Composable
    fun a(
        title: @Composable () -> Unit,
        modifier: Modifier? = null,
        navigationIcon: (@Composable () -> Unit)? = null,
        actions: (@Composable RowScope.() -> Unit)? = null,
        expandedHeight: Float = 0f,
        windowInsets: WindowInsets? = null,
        colors: TopAppBarColors? = null,
    ) {
        TopAppBar(
            title = title,
            modifier = modifier ?: Modifier,
            navigationIcon = navigationIcon ?: {},
            actions = actions ?: {},
            expandedHeight = if (expandedHeight > 0f) expandedHeight.dp else TopAppBarDefaults.TopAppBarExpandedHeight,
            windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
            colors = colors ?: TopAppBarDefaults.topAppBarColors(),
        )
    }
}

/**
 * The report form as a dialog (BookingScreenLambda's kind 7 shows it with callbacks that do
 * nothing): its title (kind 4), the details field with its hint (kind 6), submit and cancel.
 */
@Composable
fun ReportDialog(modifier: Modifier = Modifier, onDismiss: () -> Any?, onSubmit: () -> Any?) {
    var details by rememberSaveable { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { onDismiss() },
        modifier = modifier,
        title = bookingSlot(4),
        text = {
            OutlinedTextField(details, { details = it }, placeholder = bookingSlot(6), minLines = 3)
        },
        confirmButton = { TextButton(onClick = { onSubmit() }) { Text(stringResource(R.string.submit)) } },
        dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) } },
    )
}
