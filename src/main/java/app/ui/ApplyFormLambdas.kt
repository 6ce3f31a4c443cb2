package app.ui

import android.content.Context
import android.net.Uri
import android.util.Patterns
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ApplyFormJoins.ClickHandler
import app.ui.ApplyFormJoins.ValueHandler
import com.galtaza.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * The apply form's callbacks and content lambdas (MentorApplicationForm builds them; R8 had merged
 * each group into one class that switches on a kind byte).
 */

@Suppress("UNCHECKED_CAST")
private fun State<*>.set(value: Any?) {
    (this as MutableState<Any?>).value = value
}

/** A composable block (@Composable () -> Unit) in its compiled form, a Function2 of the composer and changed mask. */
@Suppress("UNCHECKED_CAST")
internal fun composable(content: @Composable () -> Unit): Function2<Any?, Any?, Any?> = content as Function2<Any?, Any?, Any?>

/** A composable block on a scope (a row's, a column's...) in its compiled form, a Function3. */
@Suppress("UNCHECKED_CAST")
internal fun <S> scoped(content: @Composable S.() -> Unit): Function3<Any?, Any?, Any?, Any?> =
    ApplyFormJoins.function3(content)

/** Kind 0: the picture's click opens its source sheet while the form is open. */
class UpdateState(private val status: State<*>, private val showSheet: State<*>, private val kind: Byte) : ClickHandler {
    override fun invoke(): Any {
        if (unlocked(status.value as UploadState?, false)) showSheet.set(true)
        return Unit
    }
}

/** A field's new value (kinds 1 name, 2 gender, 3 shown name, 4 introduction, 5 the agreement's tick). */
class ValueChange(private val holder: State<*>, private val kind: Byte) : ValueHandler {
    override fun invoke(value: Any?): Any {
        holder.set(value)
        return Unit
    }
}

/** A text field's label: kind 0 the full name, 1 the name shown to learners, 3 the words to them. */
class FieldHint(private val verification: State<*>, private val kind: Byte) : Function2<Any?, Any?, Any?> by composable({
    Text(
        stringResource(
            when (kind.toInt()) {
                0 -> R.string.full_name
                1 -> R.string.name_shown_to_heritage_seekers
                else -> R.string.words_shown_to_students
            },
        ),
    )
})

/** The accent list opens and closes while the form is open. */
class AuthEmailToggle(
    private val status: State<*>,
    private val processing: State<*>,
    private val expanded: State<*>,
    private val kind: Byte,
) : ValueHandler {
    override fun invoke(value: Any?): Any {
        expanded.set(value == true && unlocked(status.value as UploadState?, processing.value as Boolean?))
        return Unit
    }
}

/** Kind 2: the accent list's field and menu; a choice sets the shown accent and its code. */
@OptIn(ExperimentalMaterial3Api::class)
class DataCaptureContext(
    accentLabel: State<*>,
    status: State<*>,
    processing: State<*>,
    expanded: State<*>,
    context: Context,
    accentCode: State<*>,
    kind: Byte,
) : Function3<Any?, Any?, Any?, Any?> by scoped<ExposedDropdownMenuBoxScope>({
    val enabled = unlocked(status.value as UploadState?, processing.value as Boolean?)
    OutlinedTextField(
        value = accentLabel.value as String,
        onValueChange = {},
        readOnly = true,
        enabled = enabled,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value == true) },
        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled).fillMaxWidth(),
    )
    ExposedDropdownMenu(expanded = expanded.value == true, onDismissRequest = { expanded.set(false) }) {
        for (accent in Accent.entries) {
            DropdownMenuItem(
                text = { Text(accent.displayName(context)) },
                onClick = {
                    accentLabel.set(accent.displayName(context))
                    accentCode.set(accent.code)
                    expanded.set(false)
                },
            )
        }
    }
})

/**
 * While a code is being sent (loading), and then the seconds until a new code may be asked for
 * (one minute after [sentAt], the time the last code went out).
 */
class VerificationTimer(
    sentAt: Long,
    sendStatus: State<*>,
    loading: State<*>,
    remaining: State<*>,
    completion: Any?,
) : EffectBlock, Function2<Any?, Any?, Any?> by suspendBlock({
    loading.set(sendStatus.value == RequestState.SENDING)
    while (sentAt > 0) {
        val left = (sentAt + 60_000L - System.currentTimeMillis() + 999L) / 1000L
        remaining.set(left.coerceAtLeast(0L))
        if (left <= 0) break
        delay(1000L)
    }
})

/** The contact address as typed; an address that isn't one shows its error. */
class EmailInputChange(
    private val context: Context,
    private val email: State<*>,
    private val error: State<*>,
    private val kind: Byte,
) : ValueHandler {
    override fun invoke(value: Any?): Any {
        val text = value as String
        email.set(text)
        error.set(if (text.isBlank() || Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()) null else context.getString(R.string.invalid_email_address))
        return Unit
    }
}

/**
 * Kind 0: sends the contact address a code (an invalid address shows its error instead); kind 1:
 * the introduction's button stops a running recording, else opens the source sheet.
 */
class ValidationAction private constructor(
    private val first: Any?,
    private val second: Any?,
    private val third: State<*>,
    private val fourth: State<*>,
    private val kind: Byte,
) : ClickHandler {
    constructor(viewModel: MediaViewModel, context: Context, email: State<*>, error: State<*>, kind: Byte) :
        this(viewModel as Any?, context as Any?, email, error, kind)

    constructor(recorder: RecordingController, recording: State<*>, source: State<*>, showSources: State<*>, kind: Byte, unused: Boolean) :
        this(recorder as Any?, recording as Any?, source, showSources, kind)

    override fun invoke(): Any {
        if (kind.toInt() == 0) {
            val email = (third.value as String).trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                fourth.set((second as Context).getString(R.string.invalid_email_address))
            } else {
                (first as MediaViewModel).sendEmailCode(email)
            }
        } else if ((second as State<*>).value == true) {
            (first as RecordingController).stop()
        } else {
            third.set(IntroMediaSource.NONE)
            fourth.set(true)
        }
        return Unit
    }
}

/** The source of the introduction being picked, set once one is chosen in the sheet. */
enum class IntroMediaSource { NONE, VIDEO_FILE, VIDEO_CAMERA, AUDIO_FILE, RECORDING }

/**
 * Kind 0: the confirmed address is opened for a change; the other form: the introduction is
 * removed (a running recording dropped, else the picked video and audio).
 */
class LoadAction private constructor(private val first: Any?, private val second: Any?, private val third: State<*>?, private val fourth: State<*>?, private val kind: Byte) :
    ClickHandler {
    constructor(viewModel: MediaViewModel, loading: State<*>, remaining: State<*>, kind: Byte) :
        this(viewModel, null, loading, remaining, kind)

    constructor(recorder: RecordingController, viewModel: MediaViewModel, recording: State<*>) :
        this(recorder, viewModel, recording, null, 1)

    override fun invoke(): Any {
        if (kind.toInt() == 0) {
            (first as MediaViewModel).resetEmailVerification()
            third?.set(false)
            fourth?.set(0L)
        } else if (third?.value == true) {
            (first as RecordingController).discard()
        } else {
            val viewModel = second as MediaViewModel
            viewModel.selectedVideoUri.value = null
            viewModel.selectedAudioUri.value = null
        }
        return Unit
    }
}

/** Kind 0: the code entry (the mailed code and its check). */
class Click(viewModel: MediaViewModel, code: State<*>, kind: Byte) : Function2<Any?, Any?, Any?> by composable({
    OutlinedTextField(
        value = code.value as String,
        onValueChange = { code.set(it.filter(Char::isDigit).take(6)) },
        label = { Text(stringResource(R.string.verification_code)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
    Button(onClick = { viewModel.verifyEmailCode(code.value as String) }, enabled = (code.value as String).length == 6) {
        Text(stringResource(R.string.verify))
    }
})

/**
 * Sends the application: the full name, the name shown to learners, the accent, the contact
 * address, the words to learners, the gender and the years of experience, with the picture and
 * the introduction (submitApplication checks and sends them).
 */
class Submit(
    private val viewModel: MediaViewModel,
    private val name: State<*>,
    private val email: State<*>,
    private val accent: State<*>,
    private val introduction: State<*>,
    private val shownName: State<*>,
    private val gender: State<*>,
    private val photo: State<*>,
    private val video: State<*>,
    private val audio: State<*>,
    private val years: MutableFloatState,
) : ClickHandler {
    override fun invoke(): Any {
        val chosen = gender.value as Gender
        viewModel.submitApplication(
            photo.value as Uri?, video.value as Uri?, audio.value as Uri?,
            (name.value as String).trim(), (shownName.value as String).trim(), accent.value as String,
            (email.value as String).trim(), (introduction.value as String).trim(),
            ProfileForm(chosen.ordinal, chosen.label), years.floatValue,
        )
        return Unit
    }
}

/** A sheet's dismissal: kind 5 the picture's, 6 the introduction's source sheet. */
class Reset(private val shown: State<*>, private val kind: Byte) : ClickHandler {
    override fun invoke(): Any {
        shown.set(false)
        return Unit
    }
}

/** A sheet row: its label, and its click (SpeedAction, which hands the row's choice on). */
@Composable
private fun SheetRow(label: Int, onClick: () -> Any?) {
    Text(stringResource(label), modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp))
}

/**
 * The picture sheet's choice (the introduction sheet's is MeetingFlowFunction's stage 0; the
 * picture's own class is not among the sources): the sheet hides, then, once it is hidden, the
 * gallery or the camera permission request starts.
 */
@OptIn(ExperimentalMaterial3Api::class)
private class SheetChoice(
    private val scope: CoroutineScope,
    private val sheet: SheetState,
    private val shown: State<*>,
    private val launch: (Any?) -> Unit,
) : um1 {
    override fun invoke(value: Any?): Any? {
        scope.launch { sheet.hide() }.invokeOnCompletion {
            if (!sheet.isVisible) {
                shown.set(false)
                launch(value)
            }
        }
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
private fun ActivityResultLauncher<*>.start(input: String) = (this as ActivityResultLauncher<Any?>).launch(input)

/** Kind 0: the picture's sources, the gallery and the camera (asking for its permission first). */
@OptIn(ExperimentalMaterial3Api::class)
class SheetContent(
    scope: CoroutineScope,
    sheet: SheetState,
    gallery: ActivityResultLauncher<*>,
    cameraPermission: ActivityResultLauncher<*>,
    shown: State<*>,
    kind: Byte,
) : Function3<Any?, Any?, Any?, Any?> by scoped<ColumnScope>({
    val choice = SheetChoice(scope, sheet, shown) {
        if (it == ImageSource.GALLERY) gallery.start("image/*") else cameraPermission.start(android.Manifest.permission.CAMERA)
    }
    SheetRow(R.string.pick_from_gallery, SpeedAction(choice, 4))
    SheetRow(R.string.take_with_camera, SpeedAction(choice, 5))
})

/**
 * The introduction's sources: a video file, the camera, an audio file or the microphone (these
 * two asking for their permission first), or none.
 */
@OptIn(ExperimentalMaterial3Api::class)
class OptionsSheetContent(
    scope: CoroutineScope,
    sheet: SheetState,
    videoFile: ActivityResultLauncher<*>,
    cameraPermission: ActivityResultLauncher<*>,
    audioFile: ActivityResultLauncher<*>,
    microphonePermission: ActivityResultLauncher<*>,
    shown: State<*>,
) : Function3<Any?, Any?, Any?, Any?> by scoped<ColumnScope>({
    // Stage 0 hides the sheet; its stage 1 starts the chosen picker or permission request once the sheet is hidden.
    val stage0 = MeetingFlowFunction(scope, sheet, videoFile, cameraPermission, audioFile, microphonePermission, shown as MutableState<*>, 0)
    val choice = object : um1 {
        override fun invoke(value: Any?): Any? = stage0.invoke(value)
    }
    Text(stringResource(R.string.select_introduction_media_source), modifier = Modifier.padding(16.dp))
    SheetRow(R.string.pick_video_file, SpeedAction(choice, 2))
    SheetRow(R.string.record_video, SpeedAction(choice, 3))
    SheetRow(R.string.pick_audio_file) { choice.invoke(PermissionKind.AUDIO) }
    SheetRow(R.string.record_audio, SpeedAction(choice, 1))
    SheetRow(R.string.cancel, SpeedAction(choice, 0))
})

/** Where the profile picture comes from (the picture sheet's rows, SpeedAction modes 4 and 5). */
enum class ImageSource { GALLERY, CAMERA }
