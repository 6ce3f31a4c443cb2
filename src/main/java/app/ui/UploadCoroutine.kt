/*
 * Runs one upload pass over the owner view model's voice list. If the files together exceed 200
 * MiB, each one is re-encoded into the cache directory at a proportional target size. Multipart
 * audio and text parts are then built and sent through the owner's repository. Status goes to the
 * owner's uiState and progressState, and notices go through its eventChannel. This class holds
 * only the owner reference, and upload suspends on channel sends, the user id lookup and the
 * upload call.
 */
package app.ui

import android.app.Application
import android.net.Uri
import com.galtaza.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// Uploads the listed voice files, re-encoding the batch first when it exceeds the size limit.
class UploadCoroutine(
    private val owner: SpeechViewModel,
) {
    private fun setProcessingMessage(message: String?) {
        owner.uiState.update { it.copy(processingMessage = message) }
    }

    /**
     * Resets both the message and the progress value; each early return inside the try and the end
     * of a server answer go through here.
     */
    private fun clearProcessing() {
        owner.uiState.update {
            it.copy(
                processingMessage = null,
                processingProgress = 0f
            )
        }
    }

    /**
     * Removes the re-encoded copies and also every file named by the current voice list; only the
     * files on disk are deleted, and the list itself is left unchanged.
     */
    private fun deleteFiles(optimizedFiles: List<File>) {
        optimizedFiles.forEach { if (it.exists()) it.delete() }
        owner.voiceListState.value.forEach { entry ->
            if (entry.file.exists()) entry.file.delete()
        }
    }

    suspend fun upload(scope: CoroutineScope) {
        val app = owner.getApplication<Application>()

        // With nothing to send, the error is written straight to the state and the method returns
        // before the try, so no cleanup step runs.
        if (owner.voiceListState.value.isEmpty()) {
            owner.uiState.update {
                it.copy(
                    errorMessage = app.getString(R.string.no_files_to_upload),
                    processingMessage = null,
                    processingProgress = 0f
                )
            }
            return
        }

        owner.uiState.update {
            it.copy(
                errorMessage = null,
                processingMessage = app.getString(R.string.preparing_for_upload),
                processingProgress = 0.01f
            )
        }
        owner.selectedVoiceState.value = null

        val files = owner.voiceListState.value.map { it.file }
        val totalFileSize = files.sumOf { it.length() }
        // The 200 MiB limit is compared against the summed byte lengths of the original files;
        // File.length returns 0 for a missing file, so such a file adds nothing.
        val maxSize = 200L * 1024 * 1024

        // Holds the original files unless the batch is too large, in which case it becomes the
        // re-encoded list.
        var filesToUpload: List<File> = files.toMutableList()
        val optimized = ArrayList<File>()
        // Set only when the server answers with success; the finally block uses it to decide
        // whether the original files are deleted.
        var uploaded = false

        try {
            if (totalFileSize > maxSize) {
                setProcessingMessage(app.getString(R.string.adjusting_total_audio_size))
                // Every file gets the same scale factor. For example, a 300 MiB total gives 200 /
                // 300 ≈ 0.667, so a 90 MiB file is aimed at 60 MiB, and the truncated targets add
                // up to no more than the limit.
                val ratio = maxSize.toDouble() / totalFileSize
                val reoptimized = ArrayList<File>()

                files.forEachIndexed { index, file ->
                    val targetSize = (file.length() * ratio).toLong()
                    // The timestamp and index keep names distinct within a batch; the file is
                    // added to optimized before encoding so the finally block removes it even if
                    // encoding fails.
                    val optimizedFile = File(app.cacheDir, "vc_final_batch_optimized_${System.currentTimeMillis()}_${index}.m4a")
                    optimizedFile.deleteOnExit()
                    optimized.add(optimizedFile)

                    setProcessingMessage(
                        app.getString(
                            R.string.re_optimizing_file,
                            file.name,
                            index + 1,
                            files.size
                        )
                    )

                    // Overall progress is the file's index plus its own fraction, divided by the
                    // file count: with 4 files, halfway through the third gives (2 + 0.5) / 4 =
                    // 0.625.
                    val outcome = owner.getApplication<Application>().optimizeAudioFile(
                        input = Uri.fromFile(file),
                        output = optimizedFile,
                        targetSize = targetSize,
                        progressListener = { progress: Float ->
                            owner.progressState.value = (index + progress) / files.size
                        }
                    )
                    // A null result stops the whole upload; copies made so far are deleted in the
                    // finally block, and the originals are kept.
                    if (outcome == null) {
                        owner.eventChannel.send(app.getString(R.string.failed_to_re_optimize_upload_cancelled, file.name))
                        clearProcessing()
                        return
                    }
                    reoptimized.add(optimizedFile)
                }

                filesToUpload = reoptimized

                // Sizes are summed after encoding and shown in MiB with two decimals, so 157286400
                // bytes shows as 150.00.
                val totalOptimizedSize = reoptimized.sumOf { it.length() }
                owner.eventChannel.send(
                    app.getString(
                        R.string.batch_re_optimized_to_mb,
                        String.format("%.2f", totalOptimizedSize / (1024.0 * 1024.0))
                    )
                )
            }

            if (filesToUpload.isEmpty()) {
                owner.eventChannel.send(app.getString(R.string.no_valid_files_to_upload_after_processing))
                clearProcessing()
                return
            }

            setProcessingMessage(app.getString(R.string.uploading_files))
            // A fixed halfway mark for the network step, written to progressState rather than to
            // the uiState progress.
            owner.progressState.value = 0.5f

            // Without a user id the method stops before any request is built.
            val userId = owner.savedStateHandle.userIdFlow().first() ?: run {
                owner.eventChannel.send(app.getString(R.string.user_not_authenticated))
                clearProcessing()
                return
            }

            val audioParts = filesToUpload.map { file ->
                val mimeType = app.contentResolver.getType(Uri.fromFile(file))
                    ?.toMediaTypeOrNull()
                    ?: "audio/*".toMediaTypeOrNull()

                MultipartBody.Part.createFormData(
                    "audio_files",
                    file.name,
                    file.asRequestBody(mimeType)
                )
            }

            // Built in the same order as audioParts, so each type lines up with its file.
            // The type comes from the original files, since re-encoded copies are named "vc_final_".
            val textParts = files.map { file ->
                val type = if (file.name.startsWith("vc_storage_")) "storage_file" else "recording"
                type.toRequestBody("text/plain".toMediaTypeOrNull())
            }
            checkParts(textParts)

            val response = owner.repository.uploadUserAudioEntries(
                userId = userId,
                audioFiles = audioParts,
                textParts = textParts
            )

            if (response.isSuccessful) {
                uploaded = true
                // The entries the server made are followed through the upload session; only an
                // answer without them is reported.
                if (response.body() == null) {
                    owner.eventChannel.send(app.getString(R.string.upload_successful_but_no_response_body))
                }
            } else {
                // The error body is read as text and placed in the message along with the HTTP
                // status code.
                val errorBody = response.errorBody()?.string()
                owner.eventChannel.send(
                    app.getString(R.string.upload_failed_2, response.code(), errorBody)
                )
            }
            clearProcessing()
        } catch (e: Exception) {
            // Any exception thrown in the try is reported both as an event and as the state's
            // errorMessage; uploaded stays false, so the original files are kept.
            owner.eventChannel.send(app.getString(R.string.network_or_unexpected_error_during_upload, e.message))
            owner.uiState.update {
                it.copy(
                    errorMessage = e.message,
                    processingMessage = null,
                    processingProgress = 0f
                )
            }
        } finally {
            // Runs on every exit from the try, including the early returns, and deletes the
            // re-encoded copies; every listed voice file is deleted only after a successful upload.
            // The empty-list return above happens before the try, so the files are kept in that case.
            if (uploaded) deleteFiles(optimized) else optimized.forEach { if (it.exists()) it.delete() }
        }
    }
}
