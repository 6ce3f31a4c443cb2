package app.ui

import android.app.Application
import android.net.Uri
import okhttp3.RequestBody
import java.io.File

/** Re-encodes one audio file to at most [targetSize] bytes (AudioOptimizer); null when it can't. */
fun Application.optimizeAudioFile(input: Uri, output: File, targetSize: Long, progressListener: (Float) -> Unit): File? =
    AudioOptimizer.optimizeAudio(this, input, output, targetSize, progressListener)

/** Every source part names its file's origin, so none may be empty. */
fun checkParts(parts: List<RequestBody>) {
    require(parts.all { it.contentLength() > 0 }) { "An upload part has no source" }
}
