package app.ui

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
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

    private val _articleState = MutableStateFlow<UiResult>(UiLoading)
    val articleState: StateFlow<UiResult> = _articleState.asStateFlow()

    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val messages = _messages.asSharedFlow()

    /** Loads the article by its shared uuid. */
    fun loadArticle(uuid: String) {
        viewModelScope.launch {
            _articleState.value = UiLoading
            _articleState.value = try {
                UiSuccess(ArticleMapper.toModel(articleApi.getArticle(uuid, ArticleMapper.languageOf(currentLocale()), "cover_image,author_image,likedBy")))
            } catch (e: Exception) {
                val message = appContext.getString(R.string.failure_unexpected_error)
                _messages.emit(message)
                UiError(message)
            }
        }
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
