package app.ui

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The apply screen's view model: validates the picked picture and introduction clip and sends the
 * mentor application (ProfileSubmitter does the work), then publishes the outcome.
 */
class ApplicationViewModel(
    application: Application,
    val api: MediaRepository,
    private val preferences: PreferencesHolder,
) : AndroidViewModel(application) {

    val context: Context get() = getApplication()

    val _applicationStatus = MutableStateFlow(ApplicationStatus.NOT_APPLIED)
    val applicationStatus: StateFlow<ApplicationStatus> = _applicationStatus.asStateFlow()
    val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError.asStateFlow()
    val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    val _toastMessage = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val toastMessage: SharedFlow<String> = _toastMessage.asSharedFlow()

    /**
     * The applicant's email confirmation token, which sign-up (or the log-in of an unconfirmed
     * account) stores and signing in keeps; empty when there is none, and then the applicant has
     * to verify the email again.
     */
    fun getEmailVerificationToken(): String =
        preferences.getPrefs().getString("jwt_token_confirmation", null) ?: ""

    fun submitApplication(
        profilePictureUri: Uri?,
        videoUri: Uri?,
        audioUri: Uri?,
        firstName: String,
        lastName: String,
        city: String,
        country: String,
        bio: String,
        profileForm: ProfileForm,
        yearsOfExperience: Float,
    ): Job = viewModelScope.launch {
        ProfileSubmitter(
            this@ApplicationViewModel, profilePictureUri, videoUri, audioUri,
            firstName, lastName, city, country, bio, profileForm, yearsOfExperience,
        )()
    }

    companion object {
        /** The size of the content behind uri in bytes, or null when it can't be known. */
        @JvmStatic
        fun getFileSize(context: Context, uri: Uri): Long? = try {
            if (uri.scheme == "file") {
                uri.path?.let { File(it) }?.takeIf { it.isFile }?.length()
            } else {
                context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { afd ->
                    afd.length.takeIf { it >= 0 }
                }
            }
        } catch (e: Exception) {
            null
        }

        /** The media's duration in whole seconds, or null when it can't be read. */
        @JvmStatic
        fun getMediaDurationSeconds(context: Context, uri: Uri): Long? {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(context, uri)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull()?.div(1000L)
            } catch (e: Exception) {
                null
            } finally {
                retriever.release()
            }
        }

        @JvmStatic
        fun factory(application: Application): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = ApplicationViewModel(
                    application,
                    ApiClient.create(application, MediaRepository::class.java),
                    PreferencesHolder(application),
                ) as T
            }
    }
}

/** The picture as JPEG bytes (quality 90), or null when it can't be decoded. */
internal fun compressImage(context: Context, uri: Uri): ByteArray? = try {
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { bitmap ->
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        bitmap.recycle()
        out.toByteArray()
    }
} catch (e: Exception) {
    null
}
