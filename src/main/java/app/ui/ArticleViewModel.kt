package app.ui

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * The route article_details: loads the article in the user's language (ResumableTask kind 2);
 * the loaded article's reader is VoiceSettingsViewModel.
 */
class ArticleViewModel(
    application: Application,
    @JvmField val articleApi: ArticleApi,
) : AndroidViewModel(application) {
    @JvmField
    val appContext: Context = application

    /** UiLoading, UiSuccess(Article) or UiError; ResumableTask kind 2 sets it. */
    val articleState = MutableStateFlow<UiResult>(UiLoading)

    /** The article loaded last: VoiceTaskLambda kind 2 reloads it when the locale changes. */
    @JvmField
    val session = ArticleSession()

    /** The locale the article was loaded in. */
    @JvmField
    val localeState = MutableStateFlow(currentLocale())

    /** Whether the article's narration (VoiceTaskLambda kind 3) is stored. */
    @JvmField
    val audioAvailable = MutableStateFlow(false)

    /** One-off messages for the screen. */
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** Loads the article by its shared uuid (ResumableTask kind 2). */
    fun loadArticle(uuid: String) {
        session.id = uuid
        CoroutineLauncher.launch(viewModelScope, null, null, ResumableTask(this, uuid, null, 2), 3)
    }

    companion object {
        /** The first per-app locale from AppCompat, else the system's. */
        @JvmStatic
        fun currentLocale(): Locale {
            val locales = AppCompatDelegate.getApplicationLocales()
            return (if (!locales.isEmpty) locales[0] else null) ?: Locale.getDefault()
        }
    }
}
