package app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.agora.chat.ChatClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The account tab's log-out (ViewModelFactory kind 0): signs out of the chat, clears the local
 * database and the stored tokens; the screen then returns to authentication.
 */
class LogoutHandler(
    application: Application,
    @JvmField val dao: ChatLoginState,
    @JvmField val settingsManager: Any?,
    @JvmField val preferences: PreferencesHolder,
) : AndroidViewModel(application) {
    private val _status = MutableStateFlow(LogoutStatus.IDLE)
    val status: StateFlow<LogoutStatus> = _status

    /** The messages StartupInitializer shows as toasts. */
    @JvmField
    val downloadProgressFlow = MutableSharedFlow<String>(extraBufferCapacity = 4)

    fun logout() {
        if (_status.value == LogoutStatus.LOGGING_OUT) return
        _status.value = LogoutStatus.LOGGING_OUT
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ChatClient.getInstance().logout(true)
                dao.deleteAllUsers()
                preferences.getPrefs().edit().clear().commit()
                _status.value = LogoutStatus.LOGGED_OUT
            } catch (e: Exception) {
                _status.value = LogoutStatus.IDLE
            }
        }
    }
}
