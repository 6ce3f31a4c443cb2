package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The voice area's dependencies, made on first use: the voice API (RemoteDataSource on Retrofit)
 * and the user DAO that the view models read the signed-in user's id from.
 */
object VoiceProviders {
    @Volatile
    private var context: Context? = null

    /** The database's user DAO; set where the database is opened. */
    @JvmStatic
    @Volatile
    var userStore: ChatLoginState? = null

    @JvmField
    val remoteDataSource: Lazy<RemoteDataSource> = lazy {
        ApiClient.create(checkNotNull(context) { "VoiceProviders.attach was not called" }, RemoteDataSource::class.java)
    }

    @JvmStatic
    fun attach(context: Context) {
        this.context = context.applicationContext
    }

    private fun dao(): ChatLoginState = checkNotNull(userStore) { "The user database is not open" }

    fun speakerReviewFactory(application: Application, consistentSpeakerId: String): ViewModelProvider.Factory {
        attach(application)
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SpeakerProfileViewModel(
                application, remoteDataSource.value, SavedStateHandle(mapOf("consistentSpeakerId" to consistentSpeakerId)), dao(),
            ) as T
        }
    }

    fun voiceSelectionFactory(application: Application): ViewModelProvider.Factory {
        attach(application)
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                VoiceModelViewModel::class.java -> VoiceModelViewModel(application, remoteDataSource.value, dao())
                else -> VoiceRecordingViewModel(application, remoteDataSource.value, dao())
            } as T
        }
    }
}
