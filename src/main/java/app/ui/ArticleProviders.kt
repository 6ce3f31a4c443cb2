package app.ui

import android.app.Application
import com.galtaza.data.database.KoreanChineseAppDatabase

/** The article APIs, made on first use for the application against the backend setting (ViewModelFactory kind 5 and the reader). */
object ArticleProviders {
    @JvmField
    val articleListApi: Lazy<ArticleListApi> = api()

    @JvmField
    val articleApi: Lazy<ArticleApi> = api()

    @JvmField
    val commentApi: Lazy<CommentApi> = api()

    @JvmField
    val likeService: Lazy<LikeService> = api()

    /** The narration and voice-settings endpoints of the reader. */
    @JvmField
    val voiceApi: Lazy<RemoteDataSource> = api()

    /** The reader of a loaded article. */
    @JvmStatic
    fun reader(application: Application, article: Article): VoiceSettingsViewModel = VoiceSettingsViewModel(
        application, article, KoreanChineseAppDatabase.lock.getInstance(application).dao,
        AuthSession(application, voiceApi.value), voiceApi.value, commentApi.value, likeService.value,
    )
}
