package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ui.ApplyFormJoins.Callback1
import kotlinx.coroutines.CoroutineScope
import java.io.File

/*
 * FormScreen's (ComposeLayoutUtils.3) launchers' contracts and answers, effects, top bar, dialog
 * and restart block.
 */

/** The form's activity-result contracts by kind: 0 a video from the camera, 1 a file of a type, 4 a permission, 6 a photo. */
fun ResultContract(kind: Byte): ActivityResultContract<*, *> = when (kind.toInt()) {
    0 -> ActivityResultContracts.CaptureVideo()
    4 -> ActivityResultContracts.RequestPermission()
    6 -> ActivityResultContracts.TakePicture()
    else -> ActivityResultContracts.GetContent()
}

/** A picked file's answer: kind 0 the picture, 1 a video, 2 the recording, 3 an audio file. */
class ViewModelCallback(private val viewModel: MediaViewModel, private val kind: Byte) : Callback1 {
    override fun invoke(result: Any?): Any {
        val uri = result as Uri? ?: return Unit
        when (kind.toInt()) {
            0 -> viewModel.loadThumbnail(uri)
            1 -> viewModel.loadVideo(uri)
            else -> viewModel.loadAudio(uri)
        }
        return Unit
    }
}

/** A file in the cache that the camera app writes to, as a content Uri. */
internal fun captureTarget(context: Context, name: String): Uri {
    val file = File(File(context.cacheDir, "captures").apply { mkdirs() }, name)
    return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}

/**
 * The camera permission's answer: kind 0 takes a photo, 1 records a video, into a new cache file
 * kept in [pending]; a refusal shows a notice.
 */
class PermissionResultHandler(
    private val context: Context,
    private val launcher: ActivityResultLauncher<*>,
    private val scope: CoroutineScope,
    private val pending: MutableState<Any?>,
    private val notices: NoticeHost,
    private val kind: Byte,
) : Callback1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any {
        if (result != true) {
            notices.show(context, context.getString(com.galtaza.R.string.permission_needed))
            return Unit
        }
        val target = captureTarget(context, if (kind.toInt() == 0) "photo_${System.currentTimeMillis()}.jpg" else "video_${System.currentTimeMillis()}.mp4")
        pending.value = target
        (launcher as ActivityResultLauncher<Uri>).launch(target)
        return Unit
    }
}

/** The camera's answer: kind 0 the photo, 1 the video written to the pending file. */
class LaunchResultHandler(
    private val scope: CoroutineScope,
    private val pending: MutableState<Any?>,
    private val viewModel: MediaViewModel,
    private val notices: NoticeHost,
    private val context: Context,
    private val kind: Byte,
) : Callback1 {
    override fun invoke(result: Any?): Any {
        val target = pending.value as Uri?
        pending.value = null
        if (result == true && target != null) {
            if (kind.toInt() == 0) viewModel.loadThumbnail(target) else viewModel.loadVideo(target)
        }
        return Unit
    }
}

/** Kind 1: on first composition the view model's messages are shown as toasts (not in a preview). */
class InitEffect(inspecting: Boolean, viewModel: MediaViewModel, context: Context, completion: Any?, kind: Byte) :
    EffectBlock, Function2<Any?, Any?, Any?> by suspendBlock({
        if (!inspecting) {
            viewModel.userMessages.collect { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        }
    })

/** Kind 0: once the application is sent, the pending-review dialog opens. */
class SpeakerInfoEffect(inspecting: Boolean, status: State<*>, showDialog: MutableState<Any?>, completion: Any?, kind: Byte) :
    EffectBlock, Function2<Any?, Any?, Any?> by suspendBlock({
        if (!inspecting && status.value == UploadState.APPLIED) showDialog.value = true
    })

/** Kind 6: the form's top bar with the way back. */
class TopBarContent(onBack: ButtonContent, kind: Byte) : Function2<Any?, Any?, Any?> by composable({ FormTopBar { onBack.invoke() } })

/** Kind 4: leaving the form drops a running recording and frees the recorder. */
class DisposeCallback(private val target: Any?, private val kind: Byte) : Function1<Any?, Any?>, DisposableEffectResult {
    constructor(kind: Byte) : this(null, kind)

    override fun invoke(scope: Any?): Any = this

    override fun dispose() {
        if (kind.toInt() == 4) (target as RecordingController).release()
    }
}

/**
 * The pending-review dialog's button: the dialog closes, and the notifications permission (the
 * review's result comes as a notification) is asked for where it is needed; then [onDone].
 */
class ResultDialogCallback(
    private val context: Context,
    private val onDone: ButtonContent,
    private val permission: ActivityResultLauncher<*>,
    private val shown: MutableState<Any?>,
) : ButtonContent {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        shown.value = false
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            (permission as ActivityResultLauncher<String>).launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            onDone.invoke()
        }
        return Unit
    }
}

/** A float state of the form's own (the years of experience). */
class FloatCell(value: Float) : MutableFloatState by mutableFloatStateOf(value)

/** The restart block of FormScreen. */
class FormScreenRestarter(
    private val modifier: Modifier?,
    private val viewModel: MediaViewModel?,
    private val onBack: ButtonContent,
    private val onDone: ButtonContent,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        ApplyFormViews.FormScreen(modifier, viewModel, onBack, onDone, composer, Flags.updateChangedFlags(changed or 1), defaults)
    }
}

/** The state a slot-availability button is drawn from (ExpandableList). */
class AvailabilityReviewState(
    @JvmField val availabilities: List<Availability>,
    @JvmField val busy: Boolean,
    @JvmField val locked: Boolean,
) {
    class Availability(@JvmField val reserved: Boolean)
}

/** ExpandableList's button label. */
class ReviewButtonContent(state: AvailabilityReviewState, kind: Byte) :
    Function3<Any?, Any?, Any?, Any?> by scoped<Any?>({ Text(stringResource(if (state.busy) com.galtaza.R.string.applying else com.galtaza.R.string.submit)) })

/** ExpandableList's restart block. */
class ReviewButtonRestarter(
    private val onClick: ButtonContent,
    private val state: AvailabilityReviewState,
    private val changed: Int,
    private val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        ApplyFormViews.ExpandableList(onClick, state, composer, Flags.updateChangedFlags(changed or 1))
    }
}

/*
 * MediaViewModel's flows under the names FormScreen collects them by: the application's status,
 * the email check's state, send status, address and time, the picture, video and audio, the media
 * error and its message, whether media is being processed and its progress.
 */
val MediaViewModel.speakerInfo get() = uploadStatus
val MediaViewModel.regionOptions get() = profileStateFlow
val MediaViewModel.ageOptions get() = sendStatus
val MediaViewModel.languageOptions get() = elapsedTime
val MediaViewModel.occupationOptions get() = textInput
val MediaViewModel.capturedImage get() = selectedItem
val MediaViewModel.pickedImage get() = selectedVideoUri
val MediaViewModel.pickedFile get() = selectedAudioUri
val MediaViewModel.saving get() = hasMediaError
val MediaViewModel.errorMessage get() = mediaErrorMessage
val MediaViewModel.loading get() = isProcessingEvents
val MediaViewModel.submitResult get() = progressEvents

fun Modifier.combine(other: Modifier): Modifier = then(other)

fun androidx.lifecycle.HasDefaultViewModelProviderFactory.defaultExtras(): androidx.lifecycle.viewmodel.CreationExtras =
    defaultViewModelCreationExtras
