/*
 * Converts a picked media URI into an optimized WAV in the app cache and queues it as a
 * SpeakerEntry in the pending uploads. Video is first extracted to a temporary WAV, while audio
 * URIs go straight to the optimizer. Each stage updates the loading message or progress in the UI
 * state, and every outcome is sent as a string on the event channel.
 */
package app.ui

import android.app.Application
import android.net.Uri
import app.ui.SpeechViewModel as VoiceRecordingContext
import com.galtaza.R
import kotlinx.coroutines.flow.update
import java.io.File
import java.util.UUID

/**
 * Turns the picked audio or video into an optimized WAV file in the cache directory
 * and adds it to the pending uploads. Progress and results are reported through the
 * UI state and the event channel.
 */
suspend fun VoiceRecordingContext.processMediaStub(
    isMic: Boolean,
    mimeType: String,
    sourceUri: Uri
) {
    _uiState.update { it.copy(loadingMessage = getApplication<Application>().getString(R.string.analyzing_and_optimizing_media), loadingProgress = 0f) }

    val app = getApplication<Application>()
    val cacheDir = app.cacheDir
    val tempExtractedAudioFile = File(cacheDir, "vc_temp_extracted_${System.currentTimeMillis()}.wav")
    val finalOutputFilePrefix = if (isMic) "vc_mic_" else "vc_storage_"
    // The prefix gives names like "vc_mic_optimized_<millis>.wav"; both timestamps are read
    // separately, so the two files may carry different millisecond values.
    val finalOutputFile = File(app.cacheDir, "${finalOutputFilePrefix}optimized_${System.currentTimeMillis()}.wav")

    try {
        var audioSourceForOptimization: Uri? = null

        if (mimeType.startsWith("video/")) {
            _uiState.update { it.copy(loadingMessage = app.getString(R.string.extracting_audio_from_video)) }
            audioSourceForOptimization = ResultUtils.extractAudioFromVideo(app, sourceUri, tempExtractedAudioFile)
            tempExtractedAudioFile.deleteOnExit()
        } else if (mimeType.startsWith("audio/")) {
            audioSourceForOptimization = sourceUri
        } else {
            _eventChannel.send(app.getString(R.string.unsupported_media_type_selected))
            return
        }

        // Only the video branch can leave this null, when extraction returns no URI.
        if (audioSourceForOptimization != null) {
            _uiState.update { it.copy(loadingMessage = app.getString(R.string.optimizing_audio_for_cloning)) }
            // The size cap is 50 × 1024 × 1024 = 52,428,800 bytes; each progress callback
            // overwrites loadingProgress.
            val optimizedOutputFile = AudioOptimizer.optimizeAudio(
                context = app,
                sourceUri = audioSourceForOptimization,
                outputFile = finalOutputFile,
                maxOutputSizeBytes = 50L * 1024 * 1024,
                onProgress = { progress -> _uiState.update { it.copy(loadingProgress = progress) } }
            )
            finalOutputFile.deleteOnExit()

            // A null result marks failure; on success the entry points at finalOutputFile rather
            // than at the returned file.
            if (optimizedOutputFile != null) {
                val newEntry = SpeakerEntry(
                    id = UUID.randomUUID().toString(),
                    audioFile = finalOutputFile,
                    source = if (isMic) "recording" else "storage_file"
                )
                _pendingUploads.update { it + newEntry }
                _eventChannel.send(app.getString(R.string.media_processed_and_added_to_pending_uploads))
            } else {
                _eventChannel.send(app.getString(R.string.failed_to_optimize_audio_for_cloning_adequately_file_may_be_too_large_or_corrupted))
                finalOutputFile.delete()
            }
        } else {
            _eventChannel.send(app.getString(R.string.failed_to_get_audio_data_from_selected_file))
        }
    } catch (e: Exception) {
        // The message is formatted with the exception text, which can itself be null.
        _eventChannel.send(app.getString(R.string.error_processing_media, e.message))
        tempExtractedAudioFile.delete()
        finalOutputFile.delete()
    } finally {
        // Runs on every exit, including the unsupported-type return, so the loading overlay is
        // always cleared and the extracted temp file removed.
        _uiState.update { it.copy(loadingMessage = null, loadingProgress = 0f) }
        tempExtractedAudioFile.delete()
    }
}
