package app.ui

import android.content.Context
import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Brings a picked introduction clip under the upload size limit with FFmpeg: the audio as mono
 * 16 kHz (PCM for a .wav output, 64 kb/s AAC otherwise), the video at 720p.
 */
object AudioTranscoder {
    /** Transcodes the audio of sourceUri into outputFile; null when that fails or stays too large. */
    suspend fun convertUriToWav(
        context: Context,
        sourceUri: Uri,
        outputFile: File,
        maxSizeBytes: Long,
        progressListener: ((Double) -> Unit)?,
    ): Uri? = run(context, sourceUri, outputFile, maxSizeBytes, progressListener) { input ->
        val codec = if (outputFile.extension == "wav") listOf("-c:a", "pcm_s16le") else listOf("-c:a", "aac", "-b:a", "64k")
        listOf("-y", "-i", input, "-vn", "-ac", "1", "-ar", "16000") + codec + outputFile.absolutePath
    }

    /** Transcodes the video of sourceUri into outputFile; null when that fails or stays too large. */
    suspend fun compressVideo(
        context: Context,
        sourceUri: Uri,
        outputFile: File,
        maxSizeBytes: Long,
        progressListener: ((Double) -> Unit)?,
    ): Uri? = run(context, sourceUri, outputFile, maxSizeBytes, progressListener) { input ->
        listOf("-y", "-i", input, "-vf", "scale=-2:720", "-c:v", "libx264", "-crf", "28", "-preset", "veryfast",
            "-c:a", "aac", "-b:a", "96k", outputFile.absolutePath)
    }

    private suspend fun run(
        context: Context,
        sourceUri: Uri,
        outputFile: File,
        maxSizeBytes: Long,
        progressListener: ((Double) -> Unit)?,
        arguments: (String) -> List<String>,
    ): Uri? = withContext(Dispatchers.IO) {
        // FFmpeg reads a file path, so the picked content is copied into the cache first.
        val input = File(context.cacheDir, "transcode_input_" + System.currentTimeMillis())
        try {
            val copied = context.contentResolver.openInputStream(sourceUri)?.use { source ->
                input.outputStream().use { source.copyTo(it) }
            }
            if (copied == null) return@withContext null
            progressListener?.invoke(0.0)
            val session = FFmpegKit.executeWithArguments(arguments(input.absolutePath).toTypedArray())
            if (!ReturnCode.isSuccess(session.returnCode) || !outputFile.isFile || outputFile.length() > maxSizeBytes) {
                outputFile.delete()
                return@withContext null
            }
            progressListener?.invoke(1.0)
            Uri.fromFile(outputFile)
        } catch (e: Exception) {
            outputFile.delete()
            null
        } finally {
            input.delete()
        }
    }
}
