package app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * The account tab's notification setting (ViewModelFactory kind 8): whether the app shows its
 * push notifications, kept by the settings manager and told to the server with the device's push
 * token.
 */
class NotificationViewModel(
    application: Application,
    @JvmField val settingsManager: SettingsManager,
    @JvmField val notificationApi: NotificationApi,
) : AndroidViewModel(application) {
    val enabled: StateFlow<Boolean> =
        settingsManager.notificationsEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun setEnabled(enabled: Boolean, pushToken: String?) = viewModelScope.launch {
        settingsManager.setNotificationsEnabled(enabled)
        runCatching { notificationApi.updatePushToken(PushTokenRequest(if (enabled) pushToken else null)) }
    }
}

data class PushTokenRequest(val pushyToken: String?)

/** The device's push token on the server (none: no notifications for this user). */
interface NotificationApi {
    @PUT("users/me/pushy_token")
    suspend fun updatePushToken(@Body request: PushTokenRequest): Response<Any>
}
