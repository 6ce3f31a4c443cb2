package app.ui

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.galtaza.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/*
 * The apply form's introduction recorder: AudioRecordingController's kind 0 (the microphone
 * permission's answer) starts a recording through it; the form's record button stops it, and the
 * recorded file goes to the view model as the audio introduction.
 */

/** A suspending block (suspend CoroutineScope.() -> Unit) in the raw form launch takes. */
@Suppress("UNCHECKED_CAST")
internal fun suspendBlock(block: suspend CoroutineScope.() -> Unit): Function2<Any?, Any?, Any?> =
    block as Function2<Any?, Any?, Any?>

/** A MutableStateFlow with the compiled callers' update(expected, value), which sets the value. */
class FlowCell<T>(initial: T, private val flow: MutableStateFlow<T> = MutableStateFlow(initial)) : MutableStateFlow<T> by flow {
    fun update(expected: Any?, value: T) {
        flow.value = value
    }
}

/** The recorder of a recording and the file it writes. */
class RecorderHolder(@JvmField val context: Context) {
    @JvmField
    var recorder: MediaRecorder? = null

    @JvmField
    var outputFile: File? = null
}

object RecorderFactory {
    @JvmStatic
    @RequiresApi(31)
    fun create(context: Context): MediaRecorder = MediaRecorder(context)
}

/**
 * The recording's state: whether it runs (stateFlow) and its seconds (positionFlow); a stopped
 * recording's file is handed to [onRecorded] as a file Uri.
 */
class RecordingController(
    context: Context,
    @JvmField val recorderHolder: RecorderHolder,
    private val onRecorded: Function1<Any?, Any?>,
) {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val recording = FlowCell(false)

    @JvmField
    val elapsed = FlowCell(0L)

    @JvmField
    var timerJob: Job? = null

    val stateFlow: StateFlow<Boolean> get() = recording
    val positionFlow: StateFlow<Long> get() = elapsed

    private fun finish(): File? {
        timerJob?.cancel()
        timerJob = null
        val recorder = recorderHolder.recorder
        recorderHolder.recorder = null
        val stopped = recorder != null && runCatching { recorder.stop() }.isSuccess
        recorder?.release()
        recording.value = false
        return recorderHolder.outputFile?.takeIf { stopped && it.length() > 0 }
    }

    /** Stops the recording; its file becomes the introduction. */
    fun stop() {
        val file = finish()
        if (file != null) {
            onRecorded.invoke(Uri.fromFile(file))
        } else {
            Toast.makeText(recorderHolder.context, R.string.recorded_file_is_empty_or_missing, Toast.LENGTH_SHORT).show()
        }
    }

    /** Stops the recording and drops its file. */
    fun discard() {
        finish()
        recorderHolder.outputFile?.delete()
        recorderHolder.outputFile = null
        elapsed.value = 0L
    }

    /** Leaves the screen: a running recording is dropped. */
    fun release() {
        if (recording.value) discard()
        scope.cancel()
    }
}

/** Counts a running recording's seconds. */
class RecordingTask(controller: RecordingController, completion: Any?) : Function2<Any?, Any?, Any?> by suspendBlock({
    while (controller.recording.value) {
        delay(1000L)
        if (controller.recording.value) controller.elapsed.value = controller.elapsed.value + 1
    }
})

/** Where the form's short notices (a permission refused) are shown: a toast; the last one is kept. */
class NoticeHost {
    @Volatile
    var last: String? = null
        private set

    fun show(context: Context, message: String) {
        last = message
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** Shows a notice: kind 0 the microphone, 4 the notifications permission was refused. */
class NoticeTask(notices: NoticeHost, context: Context, completion: Any?, kind: Byte) : Function2<Any?, Any?, Any?> by suspendBlock({
    notices.show(context, context.getString(R.string.permission_needed))
})
