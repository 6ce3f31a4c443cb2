/*
 * Publishes the account tab's user: on creation it shows the locally stored user, then, when a
 * session token is stored, fetches the current user from the server, saves it locally and
 * publishes that copy.
 */
package app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtaza.data.database.dto.UserDB
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The account tab's user (ViewModelFactory kind 9): the stored user, brought up to date from the
 * server while a session is stored.
 */
class ProfileSyncViewModel(
    application: Application,
    @JvmField val dao: ChatLoginState,
    @JvmField val preferences: PreferencesHolder,
) : AndroidViewModel(application) {
    private val _user = MutableStateFlow<UserDB?>(null)
    val user: StateFlow<UserDB?> = _user

    init {
        refresh()
    }

    fun refresh() = viewModelScope.launch {
        _user.value = dao.getUser()
        // Without a stored token no request is made and the stored user stays.
        if (preferences.getPrefs().getString("jwt_token", null) == null) return@launch
        // Any thrown error or empty body yields null, which keeps the stored copy.
        val network = runCatching { ApiClient.create(getApplication(), SessionSource::class.java).currentUser().body() }.getOrNull()
        if (network != null) {
            val stored = network.toUserDB(_user.value)
            dao.insertUser(stored)
            _user.value = stored
        }
    }
}
