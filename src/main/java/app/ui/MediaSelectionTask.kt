/*
 * Validates a picked audio or video Uri and publishes the outcome through the view model's state
 * holders and its user message stream. Each run resets the error and progress state, reads
 * duration and size, and rejects clips outside 15 to 120 seconds. Accepted clips within the size
 * cap are used directly, while larger or unsized ones are transcoded to a timestamped cache file,
 * and a null transcode result becomes an error. A successful pick clears the other media kind's
 * Uri, so at most one of the two is set.
 */
package app.ui

import android.net.Uri
import com.galtaza.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import app.ui.MediaProbe as ComposeLayoutUtils

internal class MediaSelectionTask(
    private val viewModel: MediaViewModel,
    private val uri: Uri,
    private val mediaType: Byte
) : Function2<Any?, Any?, Any?> {
    /** As MediaViewModel launches it: the view model, the uri, the completion and the kind. */
    constructor(viewModel: MediaViewModel, uri: Uri, completion: Continuation<*>?, mediaType: Byte) : this(viewModel, uri, mediaType)

    /**
     * Bridges the Function2 call shape to the suspending invoke, resuming through the given
     * continuation.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? = callSuspending(continuation as Continuation<*>) { invoke() }

    private suspend fun selectAudio() {
        val context = viewModel.app

        // State is reset before any work so that a previous error or progress value does not carry
        // into this run.
        viewModel.isProcessingMedia.value = true
        viewModel.hasMediaError.value = false
        viewModel.mediaErrorMessage.value = null
        viewModel.mediaProgress.value = 0.0

        val audioInfo = ComposeLayoutUtils.getMediaInfo(viewModel.application, uri)
        val duration = audioInfo?.durationSeconds

        // A null info and a null duration both count as unreadable media.
        if (audioInfo == null || duration == null) {
            viewModel.hasMediaError.value = true
            viewModel.mediaErrorMessage.value = context.getString(R.string.failed_to_get_audio_info_please_try_again)
            viewModel.selectedAudioUri.value = null
            // The message was set just above, so the non-null assertion holds when it is emitted.
            viewModel.userMessages.emit(viewModel.mediaErrorMessage.value!!)
        } else if (duration > 120L) {
            // Durations are in seconds
            viewModel.hasMediaError.value = true
            // The 2 passed here is the 120-second limit above, expressed in minutes.
            viewModel.mediaErrorMessage.value = context.getString(R.string.audio_is_too_long_max_minutes_please_select_record_a_shorter_one, 2L)
            viewModel.selectedAudioUri.value = null
            viewModel.userMessages.emit(viewModel.mediaErrorMessage.value!!)
        } else if (duration < 15L) {
            viewModel.hasMediaError.value = true
            viewModel.mediaErrorMessage.value = context.getString(R.string.audio_is_too_short_min_seconds_please_select_record_a_longer_one, 15L)
            viewModel.selectedAudioUri.value = null
            viewModel.userMessages.emit(viewModel.mediaErrorMessage.value!!)
        } else {
            val size = audioInfo.sizeBytes
            // Files up to 20 MiB are used as they are, anything else is transcoded
            if (size != null && size <= 20971520L) {
                viewModel.selectedAudioUri.value = uri
                // Selecting audio drops any earlier video pick.
                viewModel.selectedVideoUri.value = null
                viewModel.userMessages.emit(context.getString(R.string.audio_selected_and_valid))
            } else {
                // The millisecond timestamp varies the output name from run to run.
                val tempOut = File(context.cacheDir, "transcoded_audio_" + System.currentTimeMillis() + ".m4a")
                // The transcoder gets the same 20 MiB cap and reports progress through
                // MediaProgressListener, and a null result is treated as failure below.
                val targetWav = AudioTranscoder.convertUriToWav(
                    context = viewModel.application,
                    sourceUri = uri,
                    outputFile = tempOut,
                    maxSizeBytes = 20971520L,
                    progressListener = MediaProgressListener(viewModel, 4)
                )
                if (targetWav != null) {
                    viewModel.selectedAudioUri.value = targetWav
                    viewModel.selectedVideoUri.value = null
                    viewModel.userMessages.emit(context.getString(R.string.audio_transcoded_and_set))
                } else {
                    viewModel.hasMediaError.value = true
                    viewModel.mediaErrorMessage.value = context.getString(R.string.audio_file_is_too_large_and_could_not_be_compressed_adequately_please_choose_record_a_smaller_file)
                    viewModel.selectedAudioUri.value = null
                    viewModel.userMessages.emit(viewModel.mediaErrorMessage.value!!)
                }
            }
        }

        // The processing flag and progress are cleared on every branch that returns normally.
        viewModel.isProcessingMedia.value = false
        viewModel.mediaProgress.value = 0.0
    }

    /**
     * Follows the same flow as selectAudio, but with the video strings, a 30 MiB size cap, and
     * transcoding run on Dispatchers.IO through ConfirmationHandler.
     */
    private suspend fun selectVideo() {
        val context = viewModel.app

        viewModel.isProcessingMedia.value = true
        viewModel.hasMediaError.value = false
        viewModel.mediaErrorMessage.value = null
        viewModel.mediaProgress.value = 0.0

        val videoInfo = ComposeLayoutUtils.getMediaInfo(viewModel.application, uri)
        val duration = videoInfo?.durationSeconds

        if (videoInfo == null || duration == null) {
            viewModel.hasMediaError.value = true
            viewModel.mediaErrorMessage.value = context.getString(R.string.failed_to_get_video_info_please_try_again)
            viewModel.selectedVideoUri.value = null
            viewModel.userMessages.emit(viewModel.mediaErrorMessage.value!!)
        } else if (duration > 120L) {
            // Durations are in seconds
            viewModel.hasMediaError.value = true
            viewModel.mediaErrorMessage.value = context.getString(R.string.video_is_too_long_max_minutes_please_select_record_a_shorter_one, 2L)
            viewModel.selectedVideoUri.value = null
            viewModel.userMessages.emit(viewModel.mediaErrorMessage.value!!)
        } else if (duration < 15L) {
            viewModel.hasMediaError.value = true
            viewModel.mediaErrorMessage.value = context.getString(R.string.video_is_too_short_min_seconds_please_select_record_a_longer_one, 15L)
            viewModel.selectedVideoUri.value = null
            viewModel.userMessages.emit(viewModel.mediaErrorMessage.value!!)
        } else {
            val size = videoInfo.sizeBytes
            // Files up to 30 MiB are used as they are, anything else is transcoded
            if (size != null && size <= 31457280L) {
                viewModel.selectedVideoUri.value = uri
                viewModel.selectedAudioUri.value = null
                viewModel.userMessages.emit(context.getString(R.string.video_selected_and_valid))
            } else {
                val tempOut = File(context.cacheDir, "transcoded_video_" + System.currentTimeMillis() + ".mp4")
                // withContext suspends this task until the IO work finishes, so the state updates
                // below happen only after the result is known.
                val targetVideo = withContext(Dispatchers.IO, ConfirmationHandler(viewModel, uri, tempOut, null, 6))
                if (targetVideo != null) {
                    viewModel.selectedVideoUri.value = targetVideo
                    viewModel.selectedAudioUri.value = null
                    viewModel.userMessages.emit(context.getString(R.string.video_transcoded_and_set))
                } else {
                    viewModel.hasMediaError.value = true
                    viewModel.mediaErrorMessage.value = context.getString(R.string.video_file_is_too_large_and_could_not_be_compressed_adequately_please_choose_record_a_smaller_file)
                    viewModel.selectedVideoUri.value = null
                    viewModel.userMessages.emit(viewModel.mediaErrorMessage.value!!)
                }
            }
        }

        viewModel.isProcessingMedia.value = false
        viewModel.mediaProgress.value = 0.0
    }

    /**
     * A mediaType of 0 selects audio, and every other value takes the video path.
     */
    suspend operator fun invoke() {
        if (mediaType == 0.toByte()) {
            selectAudio()
        } else {
            selectVideo()
        }
    }
}
