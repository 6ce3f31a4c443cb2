package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

/**
 * Sends the mentor application (ProfileSubmitter checks the picture and the introduction clip,
 * then sends it) in the view model's scope; its outcome is the view model's upload status, error
 * and messages.
 */
fun MediaViewModel.submitApplication(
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
        this@submitApplication, profilePictureUri, videoUri, audioUri,
        firstName, lastName, city, country, bio, profileForm, yearsOfExperience,
    )()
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
