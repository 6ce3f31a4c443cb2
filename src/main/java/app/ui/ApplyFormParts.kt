/*
 * Draws the parts of the mentor apply form in Jetpack Compose and holds small bridges that turn
 * theme colors, widths, keyboards and scroll state into the forms its callers pass around. Most
 * interactive parts take the upload status and the processing flag and lock themselves through
 * unlocked. The picture, the gender choice and the email field stop taking input once an
 * application is being sent, has been sent, or has media being processed. The introduction pairs a
 * record/select button, which reports elapsed time and progress, with a preview that plays the
 * resulting clip. That preview releases its player whenever the clip changes or leaves the screen.
 */
package app.ui

import android.media.MediaPlayer
import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.galtaza.R

/*
 * The apply form's own pieces (the picture, the gender choice, the accent list, the email code,
 * the introduction's record/select button and previews, the sheets and the scaffold), called by
 * MentorApplicationForm and FormScreen through ApplyFormJoins.
 */

/** Whether the application can still be edited: not sending, not sent, not processing media. */
internal fun unlocked(status: UploadState?, processing: Boolean?): Boolean =
    status != UploadState.APPLYING && status != UploadState.APPLIED && status != UploadState.UPLOADING_MEDIA &&
        processing != true

/**
 * Converts a plain Float into dp before applying it, so callers without Compose's unit types can
 * set a width; 120f gives a 120 dp width.
 */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/**
 * Hands the theme's error color out as a Long through raw; buttonColors turns such a Long back
 * into a color through color.
 */
fun errorColor(scheme: ColorScheme): Long = raw(scheme.error)

/**
 * Builds filled button colors whose container is the given Long color; the other colors stay at
 * the Material defaults.
 */
@Composable
fun buttonColors(containerColor: Long): ButtonColors = ButtonDefaults.buttonColors(containerColor = color(containerColor))

/**
 * skipPartiallyExpanded = true makes the sheet open straight to full height, with no half-open
 * stop in between.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberFormSheet(): SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(onDismiss: () -> Unit, sheetState: SheetState, content: @Composable ColumnScope.() -> Unit) {
    // onDismiss runs on a swipe down or a scrim tap, and the caller must then stop showing the
    // sheet; the sheet's state is the caller's sheetState.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, content = content)
}

@Composable
fun FormScaffold(modifier: Modifier, topBar: @Composable () -> Unit, content: @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit) {
    // content receives the Scaffold's inner padding and must apply it itself to stay clear of the
    // top bar.
    Scaffold(modifier = modifier, topBar = topBar, content = content)
}

/** The profile picture (or a placeholder); a click opens the picture's source sheet while the form is open. */
@Composable
fun PhotoPicker(photo: Uri?, onClick: () -> Unit, status: UploadState?, processing: Boolean) {
    // enabled is false while status is APPLYING, APPLIED or UPLOADING_MEDIA, or while processing
    // is true; a failed or unsent application stays editable.
    val enabled = unlocked(status, processing)
    // Read here because the semantics block is not composable and cannot call stringResource
    // itself.
    val label = stringResource(R.string.change_profile_picture)
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // One modifier serves both the picture and the placeholder, so the 112 dp circle, the
        // accessibility label and the locked-or-not click behave alike; clip comes before
        // clickable so the ripple stays inside the circle.
        val modifier = Modifier.size(112.dp).clip(CircleShape).semantics { contentDescription = label }
            .clickable(enabled = enabled, onClick = onClick)
        if (photo != null) {
            // ContentScale.Crop fills the whole circle and cuts off whatever part of a non-square
            // picture falls outside it.
            AsyncImage(model = photo, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
        } else {
            // With no picture yet, the person icon sits centered in the same clickable circle, so
            // a first pick works like a change.
            Box(modifier, contentAlignment = Alignment.Center) {
                // No description here, since the surrounding circle already carries the label.
                Icon(Icons.Filled.Person, contentDescription = null, modifier = Modifier.size(72.dp))
            }
        }
    }
}

@Composable
fun GenderChoice(selected: Gender?, onSelected: (Gender) -> Unit, status: UploadState?, processing: Boolean?) {
    // A null selection is shown as MALE; the processing flag reaches setImageURI as isLoggedIn,
    // which is true only when processing is exactly true.
    setImageURI(selectedGender = selected ?: Gender.MALE, onGenderSelected = onSelected, applyState = status, isLoggedIn = processing == true)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpandableSelector(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier?,
    content: @Composable ExposedDropdownMenuBoxScope.() -> Unit,
) {
    // A null modifier falls back to the empty Modifier.
    ExposedDropdownMenuBox(expanded, onExpandedChange, modifier ?: Modifier, content)
}

/** The email field with its send button (MessageStatusItem), locked while a code is checked and once confirmed. */
@Composable
fun EmailVerification(
    email: String,
    onEmailChange: (String) -> Unit,
    onSend: () -> Unit,
    sendStatus: RequestState?,
    error: String?,
    onEdit: () -> Unit,
    status: UploadState?,
    verification: BaseState?,
    sending: Boolean,
    remainingSeconds: Long,
) {
    // Maps the check's state onto the preview state that MessageStatusItem reads: SuccessState
    // gives Ready, LoadingState gives IDLE, and anything else, null included, gives Editing.
    val previewState = when (verification) {
        is SuccessState -> ComposeLayoutParts.PreviewState.Ready
        is LoadingState -> ComposeLayoutParts.PreviewState.IDLE
        else -> ComposeLayoutParts.PreviewState.Editing
    }
    // All arguments pass by position, so their order must match MessageStatusItem's parameters.
    MessageStatusItem(
        Modifier.fillMaxWidth(), email, onEmailChange, onSend, sendStatus, error, onEdit, status, previewState,
        sending, remainingSeconds,
    )
}

/** The introduction's button: record or choose a clip, with the recording's seconds and the clip's processing progress. */
@Composable
fun MediaRecorderButton(
    onClick: () -> Unit,
    icon: ImageVector,
    label: String,
    progress: Double,
    elapsedSeconds: Long,
    processing: Boolean?,
    recording: Boolean?,
    enabled: Boolean,
) {
    // Stacks the button, the optional timer and the optional progress bar 4 dp apart.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // While recording is true the button stays clickable even when enabled is false, so a
        // running recording can still be clicked while the form is locked.
        OutlinedButton(onClick = onClick, enabled = enabled || recording == true, modifier = Modifier.fillMaxWidth()) {
            Icon(icon, contentDescription = null)
            Text(label, modifier = Modifier.padding(start = 8.dp))
        }
        // The timer shows only while recording is exactly true; null counts as not recording.
        if (recording == true) {
            // Prints minutes and zero-padded seconds: 125 elapsed seconds print as 2:05, and 59 as
            // 0:59.
            Text("%d:%02d".format(elapsedSeconds / 60, elapsedSeconds % 60), style = MaterialTheme.typography.bodySmall)
        }
        if (processing == true) {
            // The progress is clamped, so 1.3 draws a full bar and -0.2 an empty one; the lambda
            // form reads the value at draw time.
            LinearProgressIndicator(progress = { progress.toFloat().coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
        }
    }
}

/** A picked or recorded clip: a video in a VideoView, audio with a play/stop button. */
@Composable
fun MediaPreview(uri: String, video: Boolean) {
    // Video and audio take separate paths, and the video branch returns early.
    if (video) {
        // factory builds the VideoView once, with a MediaController anchored to it; update runs on
        // recomposition and sets the URI again, so a new uri reaches the existing view.
        AndroidView(
            factory = { context -> VideoView(context).apply { setMediaController(MediaController(context).also { it.setAnchorView(this) }); setVideoURI(Uri.parse(uri)); setOnPreparedListener { it.isLooping = false } } },
            modifier = Modifier.fillMaxWidth().height(200.dp),
            update = { it.setVideoURI(Uri.parse(uri)) },
        )
        // Nothing below applies to video.
        return
    }
    val context = LocalContext.current
    // Because remember is keyed by uri, a new clip drops the old player reference and starts in
    // the stopped state.
    var player by remember(uri) { mutableStateOf<MediaPlayer?>(null) }
    // Releases the current player when the uri changes or the preview leaves composition, so a
    // player does not keep playing after its clip is replaced or gone.
    DisposableEffect(uri) { onDispose { player?.release() } }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // One button toggles playback: it stops and releases the player when one exists, and
        // otherwise creates and starts one.
        IconButton(onClick = {
            val current = player
            if (current != null) {
                // Release comes before the state is cleared, so the stopped player's resources are
                // freed as the icon switches back to play.
                current.release()
                player = null
            } else {
                // runCatching turns a throw during creation into null, and MediaPlayer.create
                // itself returns null when it cannot prepare the source; in both cases the button
                // stays on play.
                player = runCatching {
                    // On completion the player releases itself and clears the state, so the icon
                    // returns to play without a tap.
                    MediaPlayer.create(context, Uri.parse(uri))?.apply { setOnCompletionListener { release(); player = null }; start() }
                }.getOrNull()
            }
        }) {
            // The icon follows whether a player is held: stopIcon while one exists, the play arrow
            // otherwise.
            Icon(if (player != null) stopIcon else Icons.Filled.PlayArrow, contentDescription = null)
        }
        Text(Uri.parse(uri).lastPathSegment ?: uri, style = MaterialTheme.typography.bodySmall)
    }
}

/** The dialog after the application was sent: it is pending review, and the result comes as a notification. */
@Composable
fun ApplicationSentDialog(onConfirm: () -> Unit) {
    // Dismissing by back or by an outside tap also runs onConfirm, so every way out ends the same.
    AlertDialog(
        onDismissRequest = onConfirm,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(stringResource(R.string.application_submitted_successfully)) },
        text = { Text(stringResource(R.string.application_pending_review)) },
    )
}

/** The form's top bar: its title and the way back. */
@Composable
fun FormTopBar(onBack: () -> Unit) {
    // The opt-in sits on this expression because TopAppBar is experimental in Material 3.
    @OptIn(ExperimentalMaterial3Api::class)
    androidx.compose.material3.TopAppBar(
        title = { Text(stringResource(R.string.apply_for_cultural_inheritor_position)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}

/** A text field's keyboard from the form's config (KeyboardType and ImeAction by their values). */
fun keyboardOptions(config: ApplyFormJoins.TextFieldConfig): androidx.compose.foundation.text.KeyboardOptions {
    // Maps the config's numeric keyboardType: 3 gives Number, 4 Phone, 6 Email, and any other
    // value a text keyboard.
    val keyboardType = when (config.keyboardType) {
        3 -> androidx.compose.ui.text.input.KeyboardType.Number
        4 -> androidx.compose.ui.text.input.KeyboardType.Phone
        6 -> androidx.compose.ui.text.input.KeyboardType.Email
        else -> androidx.compose.ui.text.input.KeyboardType.Text
    }
    // imeAction 6 gives Next and 7 gives Done; any other value leaves the default action.
    val imeAction = when (config.imeAction) {
        6 -> androidx.compose.ui.text.input.ImeAction.Next
        7 -> androidx.compose.ui.text.input.ImeAction.Done
        else -> androidx.compose.ui.text.input.ImeAction.Default
    }
    // A config with keyboardType 6 and imeAction 7 yields an email keyboard whose action key is
    // Done; the other options stay at their defaults.
    return androidx.compose.foundation.text.KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction)
}

/**
 * Appends vertical scrolling after the given modifier, so its earlier size or padding applies
 * outside the scroll.
 */
fun verticalScroll(modifier: Modifier, state: androidx.compose.foundation.ScrollState): Modifier =
    modifier.then(Modifier.verticalScroll(state))

/**
 * Like errorColor, gives the theme's onSurface color as a Long.
 */
fun onSurfaceColor(scheme: ColorScheme): Long = raw(scheme.onSurface)

/**
 * Gives the theme's primary color as a Long, in the same form buttonColors accepts.
 */
fun primaryColor(scheme: ColorScheme): Long = raw(scheme.primary)
