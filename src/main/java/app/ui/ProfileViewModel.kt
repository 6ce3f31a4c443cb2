package app.ui

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import com.galtaza.data.database.dto.UserDB
import com.galtaza.data.network.dto.UserNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * edit_profile's account part: the stored user, and changing its username (see UsernameChange.kt),
 * email and picture. The server's answer is stored in the local database.
 */
open class ProfileViewModel(
    @JvmField val application: Application,
    @JvmField val dao: ChatLoginState,
    @JvmField val repository: ProfileRepository?,
    @JvmField val userApi: ProfileSource,
) : AndroidViewModel(application) {
    @JvmField
    val context: Context = application

    @JvmField
    val status = MutableStateFlow(UsernameStatus.IDLE)

    /** Messages for the user, shown once each. */
    @JvmField
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 16)

    private val _user = MutableStateFlow<UserDB?>(null)
    val user: StateFlow<UserDB?> = _user

    init {
        viewModelScope.launch { _user.value = dao.getUser() }
    }

    /** Keeps the server's copy of the user in the local database. */
    suspend fun store(network: UserNetwork) {
        val stored = network.toUserDB(_user.value)
        dao.insertUser(stored)
        _user.value = stored
    }

    fun changeEmail(newEmail: String) = viewModelScope.launch {
        val response = runCatching { userApi.changeEmail(NewEmailRequest(newEmail.trim())) }.getOrNull()
        val body = response?.body()
        if (body != null) store(body)
        messages.emit(context.getString(if (body != null) R.string.email_changed else R.string.failure_unexpected_error))
    }

    /** Uploads the picture at uri as the user's profile picture. */
    fun uploadPicture(uri: Uri) = viewModelScope.launch {
        val body = runCatching {
            val file = withContext(Dispatchers.IO) {
                File.createTempFile("profile_pic", ".jpg", context.cacheDir).also { out ->
                    context.contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
                }
            }
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
            userApi.uploadPicture(part).body()
        }.getOrNull()
        if (body != null) store(body)
        messages.emit(context.getString(if (body != null) R.string.profile_picture_updated else R.string.failure_unexpected_error))
    }
}

