package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtaza.MyApp
import com.galtaza.data.database.KoreanChineseAppDatabase

/**
 * The voice area's dependencies, made on first use: the voice API (RemoteDataSource on Retrofit)
 * and the user DAO that the view models read the signed-in user's id from.
 */
object VoiceProviders {
    @Volatile
    private var context: Context? = null

    /** A user DAO to use instead of the app database's. */
    @JvmStatic
    @Volatile
    var userStore: ChatLoginState? = null

    /** Made on first use for the attached application (again when another one is attached). */
    @JvmField
    val remoteDataSource: Lazy<RemoteDataSource> = object : Lazy<RemoteDataSource> {
        private var made: Pair<Context, RemoteDataSource>? = null

        override val value: RemoteDataSource
            get() = synchronized(this) {
                // The running app (MyApp), else the attached application.
                val current = checkNotNull(MyApp.appContext ?: context) { "VoiceProviders.attach was not called" }
                made?.takeIf { it.first === current }?.second
                    ?: ApiClient.create(current, RemoteDataSource::class.java).also { made = current to it }
            }

        override fun isInitialized() = made != null
    }

    @JvmStatic
    fun attach(context: Context) {
        this.context = context.applicationContext
    }

    private fun dao(): ChatLoginState =
        userStore ?: KoreanChineseAppDatabase.lock.getInstance(checkNotNull(MyApp.appContext ?: context)).dao

    fun speakerReviewFactory(application: Application, consistentSpeakerId: String): ViewModelProvider.Factory {
        attach(application)
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SpeakerProfileViewModel(
                application, remoteDataSource.value, SavedStateHandle(mapOf("consistentSpeakerId" to consistentSpeakerId)), dao(),
            ) as T
        }
    }

}
