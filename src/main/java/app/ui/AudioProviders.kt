package app.ui

import com.galtaza.MyApp

/** The media repository that ViewModelFactory hands to MediaViewModel, made on first use. */
object AudioProviders {
    @JvmField
    val mediaRepository: Lazy<MediaRepository> = lazy { ApiClient.create(MyApp.appContext, MediaRepository::class.java) }
}
