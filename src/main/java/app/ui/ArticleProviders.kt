package app.ui

import android.app.Application
import com.galtaza.MyApp
import com.galtaza.data.database.KoreanChineseAppDatabase

/** The article APIs, made on first use against the backend setting (ViewModelFactory kind 5 and the reader). */
object ArticleProviders {
    @JvmField
    val articleListApi: Lazy<ArticleListApi> = lazy { ApiClient.create(MyApp.appContext, ArticleListApi::class.java) }

    @JvmField
    val articleApi: Lazy<ArticleApi> = lazy { ApiClient.create(MyApp.appContext, ArticleApi::class.java) }

    @JvmField
    val commentApi: Lazy<CommentApi> = lazy { ApiClient.create(MyApp.appContext, CommentApi::class.java) }

    @JvmField
    val likeService: Lazy<LikeService> = lazy { ApiClient.create(MyApp.appContext, LikeService::class.java) }

    /** The narration and voice-settings endpoints of the reader. */
    @JvmField
    val voiceApi: Lazy<RemoteDataSource> = lazy { ApiClient.create(MyApp.appContext, RemoteDataSource::class.java) }

    /** The reader of a loaded article. */
    @JvmStatic
    fun reader(application: Application, article: Article): VoiceSettingsViewModel = VoiceSettingsViewModel(
        application, article, KoreanChineseAppDatabase.lock.getInstance(application).dao,
        AuthSession(application, voiceApi.value), voiceApi.value, commentApi.value, likeService.value,
    )
}
