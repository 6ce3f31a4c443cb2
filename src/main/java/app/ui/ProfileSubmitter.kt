/*
 * Submits a mentor application and reports each stage through status, error and toast state held
 * on the shared `mediaResolver` view model. `invoke` first clears earlier errors. It then
 * validates the profile picture and exactly one introduction clip, building the multipart parts,
 * and fetches an email verification token on the IO dispatcher. Applicant data is serialized to
 * JSON and sent with the parts, and `handleSubmitResponse` turns the server reply into a final
 * status. When `validateMedia` fails it only writes `_isError` and `_errorMessage` and returns
 * null. `invoke` then reads that stored message to set the failure status and emit the toast, so
 * validation has to run before anything else touches `_errorMessage`.
 */
package app.ui

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.galtaza.R
import com.galtaza.data.network.dto.strapi.StrapiSingleItemResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import app.ui.MediaViewModel as ApplicationViewModel

/**
 * Holds the inputs for one submission attempt. Nothing here is changed after construction; every
 * result is written to `mediaResolver`'s state flows instead.
 */
internal class ProfileSubmitter(
    private val mediaResolver: ApplicationViewModel,
    private val profilePictureUri: Uri?,
    private val videoUri: Uri?,
    private val audioUri: Uri?,
    private val firstName: String,
    private val lastName: String,
    private val city: String,
    private val country: String,
    private val bio: String,
    private val profileForm: ProfileForm,
    private val yearsOfExperience: Float,
) {

    suspend operator fun invoke() {
        val context = mediaResolver.context
        mediaResolver._applicationStatus.value = ApplicationStatus.APPLYING
        mediaResolver._isError.value = false
        mediaResolver._errorMessage.value = null

        val appContext = context.applicationContext
        val mediaValidationResult = validateMedia(appContext)
        // A null result means a check already set `_isError` and a specific `_errorMessage`.
        // Validation failures of every kind end in `FAILURE_UNEXPECTED_ERROR`.
        if (mediaValidationResult == null) {
            mediaResolver._applicationStatus.value = ApplicationStatus.FAILURE_UNEXPECTED_ERROR
            val validationErrorMessage = mediaResolver._errorMessage.value
                ?: context.getString(R.string.media_validation_failed)
            mediaResolver._toastMessage.emit(validationErrorMessage)
            return
        }

        // An empty string means no token; the branch at the token check relies on that to choose
        // between sending and asking for re-verification.
        var resultHolder = ""
        withContext(Dispatchers.IO) {
            resultHolder = mediaResolver.getEmailVerificationToken()
        }

        // The request is built before the token check, but it is sent only when the token is
        // non-empty. `yearsOfExperience.toInt()` truncates toward zero, so 4.7 years becomes 4.
        val request = MentorApplicantDataRequest(
            MentorApplicantData(
                firstName,
                lastName,
                city,
                country,
                bio,
                profileForm.id,
                yearsOfExperience.toInt(),
                resultHolder,
            )
        )
        // Serializing with the explicit class uses `MentorApplicantDataRequest` as the declared
        // type, and the body is labelled `application/json`.
        val dataBody = Gson().toJson(request, MentorApplicantDataRequest::class.java)
            .toRequestBody("application/json".toMediaTypeOrNull())

        // The application is sent only with a token; without one the applicant must verify the
        // email again.
        if (resultHolder.isNotEmpty()) {
            mediaResolver._applicationStatus.value = ApplicationStatus.UPLOADING_MEDIA
            try {
                // After validation the picture part is always present and exactly one of the video
                // and audio parts is non-null.
                val (picturePart, videoPart, audioPart) = mediaValidationResult
                @Suppress("UNCHECKED_CAST")
                handleSubmitResponse(
                    mediaResolver.api.submitApplication(dataBody, picturePart, videoPart, audioPart)
                        as Response<StrapiSingleItemResponse<*>>
                )
            } catch (e: Exception) {
                // Any exception from the call or from handling its reply ends here, with
                // `e.message` formatted into the localized text. `_errorMessage` is assigned just
                // before the emit, so the `!!` cannot fail.
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value =
                    context.getString(R.string.network_or_unexpected_error, e.message)
                mediaResolver._applicationStatus.value = ApplicationStatus.FAILURE_UNEXPECTED_ERROR
                mediaResolver._toastMessage.emit(mediaResolver._errorMessage.value!!)
            }
            return
        }
        // Reached only when the verification token came back empty, so nothing is uploaded.
        mediaResolver._isError.value = true
        mediaResolver._errorMessage.value =
            context.getString(R.string.email_verification_token_missing_please_re_verify_email)
        mediaResolver._applicationStatus.value = ApplicationStatus.FAILURE_UNEXPECTED_ERROR
        mediaResolver._toastMessage.emit(mediaResolver._errorMessage.value!!)
    }

    /**
     * Checks the selected profile picture and introduction media and builds their upload parts.
     * Returns null after publishing an error message when a check fails.
     */
    private fun validateMedia(
        appContext: Context
    ): Triple<MultipartBody.Part, MultipartBody.Part?, MultipartBody.Part?>? {
        val context = mediaResolver.context
        // Both bounds are inclusive: clips of 15 and 120 seconds pass, while 14 or 121 seconds are
        // rejected by the checks below.
        val minDurationSeconds = 15L
        val maxDurationSeconds = 120L

        if (profilePictureUri == null) {
            mediaResolver._isError.value = true
            mediaResolver._errorMessage.value = context.getString(R.string.profile_picture_is_required)
            return null
        }
        // Size is checked before compression. A size that cannot be determined (null) is rejected
        // the same as one over 1048576 bytes (1024 × 1024).
        val pictureSize = ApplicationViewModel.getFileSize(appContext, profilePictureUri)
        // 1 MB
        if (pictureSize == null || pictureSize > 1048576L) {
            mediaResolver._isError.value = true
            mediaResolver._errorMessage.value =
                context.getString(R.string.profile_picture_exceeds_maximum_size_of_mb, 1)
            return null
        }
        // Only the bytes returned by `compressImage` are uploaded; a null result stops validation.
        val pictureBytes = compressImage(appContext, profilePictureUri)
        if (pictureBytes == null) {
            mediaResolver._isError.value = true
            mediaResolver._errorMessage.value = context.getString(R.string.failed_to_process_profile_picture)
            return null
        }
        val picturePart = MultipartBody.Part.createFormData(
            "profilePicture",
            "profile_pic.jpg",
            pictureBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
        )

        // Both introductions missing and both provided are rejected, which leaves exactly one for
        // the branches below.
        if (videoUri == null && audioUri == null) {
            mediaResolver._isError.value = true
            mediaResolver._errorMessage.value =
                context.getString(R.string.please_provide_either_a_video_or_an_audio_introduction)
            return null
        }
        if (videoUri != null && audioUri != null) {
            mediaResolver._isError.value = true
            mediaResolver._errorMessage.value =
                context.getString(R.string.only_one_introduction_type_video_or_audio_is_allowed_please_choose_one)
            return null
        }

        var videoPart: MultipartBody.Part? = null
        var audioPart: MultipartBody.Part? = null
        if (videoUri != null) {
            // The video checks run in a fixed order: readable duration, size up to 31457280 bytes
            // (30 × 1024 × 1024), maximum duration, minimum duration, then reading the file. The
            // first failure decides which message the user sees.
            val duration = ApplicationViewModel.getMediaDurationSeconds(appContext, videoUri)
            if (duration == null) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value =
                    context.getString(R.string.failed_to_get_video_duration_please_try_another_video)
                return null
            }
            val size = ApplicationViewModel.getFileSize(appContext, videoUri)
            // 30 MB
            if (size == null || size > 31457280L) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value =
                    context.getString(R.string.video_introduction_exceeds_maximum_size_of_mb, 30)
                return null
            }
            if (duration > maxDurationSeconds) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value = context.getString(
                    R.string.video_introduction_exceeds_maximum_duration_of_seconds,
                    maxDurationSeconds
                )
                return null
            }
            if (duration < minDurationSeconds) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value = context.getString(
                    R.string.video_introduction_must_be_at_least_seconds_long,
                    minDurationSeconds
                )
                return null
            }
            val stream = appContext.contentResolver.openInputStream(videoUri)
            if (stream == null) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value = context.getString(R.string.failed_to_read_video_file)
                return null
            }
            // The whole clip is read into memory. `use` closes the stream even if reading throws;
            // such an exception propagates out of `invoke`, because validation runs outside the
            // try block.
            val bytes = stream.use { it.readBytes() }
            videoPart = MultipartBody.Part.createFormData(
                "introductionVideo",
                "introduction_video.mp4",
                bytes.toRequestBody("video/mp4".toMediaTypeOrNull())
            )
        } else if (audioUri != null) {
            // Follows the same check order as the video branch, with a 20971520-byte limit (20 ×
            // 1024 × 1024) and an `audio/mp4` part named as an `.m4a` file.
            val duration = ApplicationViewModel.getMediaDurationSeconds(appContext, audioUri)
            if (duration == null) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value =
                    context.getString(R.string.failed_to_get_audio_duration_please_try_another_audio_file)
                return null
            }
            val size = ApplicationViewModel.getFileSize(appContext, audioUri)
            // 20 MB
            if (size == null || size > 20971520L) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value =
                    context.getString(R.string.audio_introduction_exceeds_maximum_size_of_mb, 20)
                return null
            }
            if (duration > maxDurationSeconds) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value = context.getString(
                    R.string.audio_introduction_exceeds_maximum_duration_of_seconds,
                    maxDurationSeconds
                )
                return null
            }
            if (duration < minDurationSeconds) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value = context.getString(
                    R.string.audio_introduction_must_be_at_least_seconds_long,
                    minDurationSeconds
                )
                return null
            }
            val stream = appContext.contentResolver.openInputStream(audioUri)
            if (stream == null) {
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value = context.getString(R.string.failed_to_read_audio_file)
                return null
            }
            val bytes = stream.use { it.readBytes() }
            audioPart = MultipartBody.Part.createFormData(
                "introductionAudio",
                "introduction_audio.m4a",
                bytes.toRequestBody("audio/mp4".toMediaTypeOrNull())
            )
        }
        return Triple(picturePart, videoPart, audioPart)
    }

    /**
     * Publishes the outcome of a submitted application; a 409 response is reported as a duplicate.
     */
    private suspend fun handleSubmitResponse(response: Response<StrapiSingleItemResponse<*>>) {
        // The outer try covers failures while reading the error body or emitting. Those are
        // reported like network errors, with the exception message formatted in.
        val context = mediaResolver.context
        try {
            // A successful status with a null body still counts as a failure, so `APPLIED`
            // requires both.
            if (response.isSuccessful) {
                if (response.body() != null) {
                    mediaResolver._applicationStatus.value = ApplicationStatus.APPLIED
                    mediaResolver._toastMessage.emit(
                        context.getString(R.string.application_submitted_successfully)
                    )
                    return
                }
                mediaResolver._isError.value = true
                mediaResolver._errorMessage.value =
                    context.getString(R.string.submission_failed_empty_server_response)
                mediaResolver._applicationStatus.value = ApplicationStatus.FAILURE_UNEXPECTED_ERROR
                mediaResolver._toastMessage.emit(mediaResolver._errorMessage.value!!)
                return
            }

            val code = response.code()
            // The error body is read once into a string before parsing; it is null when the
            // response has none, which leaves "Unknown error.".
            val errorBody = response.errorBody()?.string()
            var errorMessage = "Unknown error."
            try {
                // A nested `error.message` wins. For example, {"error":{"message":"X"}} gives X,
                // while {"message":"Y"} gives Y. If `error` is an object without `message`,
                // `optString` returns "Unknown error." and the top-level message is not consulted.
                // A body that is not valid JSON gives "An unexpected error occurred.".
                val json = if (errorBody != null) JSONObject(errorBody) else null
                errorMessage = json?.optJSONObject("error")?.optString("message", "Unknown error.")
                    ?: json?.optString("message", "Unknown error.")
                    ?: errorMessage
            } catch (e: Exception) {
                errorMessage = "An unexpected error occurred."
            }
            mediaResolver._isError.value = true
            mediaResolver._errorMessage.value = errorMessage
            // HTTP 409 is the only code mapped to `FAILURE_DUPLICATE_ERROR`; every other
            // unsuccessful code becomes `FAILURE_UNEXPECTED_ERROR`, with the parsed server message
            // shown either way.
            mediaResolver._applicationStatus.value =
                if (code == 409) ApplicationStatus.FAILURE_DUPLICATE_ERROR else ApplicationStatus.FAILURE_UNEXPECTED_ERROR
            mediaResolver._toastMessage.emit(errorMessage)
        } catch (e: Exception) {
            mediaResolver._isError.value = true
            mediaResolver._errorMessage.value =
                context.getString(R.string.network_or_unexpected_error, e.message)
            mediaResolver._applicationStatus.value = ApplicationStatus.FAILURE_UNEXPECTED_ERROR
            mediaResolver._toastMessage.emit(mediaResolver._errorMessage.value!!)
        }
    }
}
