package app.ui

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import com.galtaza.data.network.dto.strapi.CommentAttributes
import com.galtaza.data.network.dto.strapi.PostCommentRequest
import com.galtaza.data.network.dto.strapi.StrapiDataItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

/** The reader's likes: whether the user likes the article, how many do, and the last failure. */
data class LikeUiState(val liked: Boolean = false, val count: Int = 0, val updating: Boolean = false, val error: String? = null)

/**
 * The article reader (route article_details): the article in the user's language with its
 * sentence blocks, its comments, the user's like, and the narration in the user's cloned voice.
 */
class ArticleViewModel(
    application: Application,
    @JvmField val articleApi: ArticleApi,
    private val commentApi: CommentApi,
    @JvmField val likeService: LikeService,
) : AndroidViewModel(application) {
    @JvmField
    val appContext: Context = application

    private val _articleState = MutableStateFlow<UiResult>(UiLoading)
    val articleState: StateFlow<UiResult> = _articleState.asStateFlow()

    private val _comments = MutableStateFlow<List<CommentItem>>(emptyList())
    val comments: StateFlow<List<CommentItem>> = _comments.asStateFlow()

    private val _likeState = MutableStateFlow(LikeUiState())
    val likeState: StateFlow<LikeUiState> = _likeState.asStateFlow()

    private val _narration = MutableStateFlow<GeneratedAudioStatus?>(null)
    val narration: StateFlow<GeneratedAudioStatus?> = _narration.asStateFlow()

    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val messages = _messages.asSharedFlow()

    private val article: Article?
        get() = (_articleState.value as? UiSuccess)?.data as? Article

    /** Loads the article with its comments and the user's like. */
    fun loadArticle(uuid: String) {
        viewModelScope.launch {
            _articleState.value = UiLoading
            val loaded = try {
                ArticleMapper.toModel(articleApi.getArticle(uuid, ArticleMapper.languageOf(currentLocale()), "cover_image,author_image,likedBy"))
            } catch (e: Exception) {
                val message = appContext.getString(R.string.failure_unexpected_error)
                _articleState.value = UiError(message)
                _messages.emit(message)
                return@launch
            }
            // Comments and the like come before the article shows, so that nothing the user does
            // on it is overwritten by their first load.
            loadComments(loaded)
            try {
                likeService.likeStatus(loaded.id).body()?.let { body -> _likeState.update { it.copy(liked = body.liked, count = body.likesCount) } }
            } catch (e: Exception) {
                _likeState.update { it.copy(error = appContext.getString(R.string.network_error, e.message)) }
            }
            _articleState.value = UiSuccess(loaded)
        }
    }

    private fun toItem(index: Int, item: StrapiDataItem<CommentAttributes>, sharedUuid: String): CommentItem? {
        val comment = item.attributes ?: return null
        val user = comment.commenter?.data?.attributes
        val avatar = user?.profilePicture?.data?.attributes?.url?.let { BackendConfig.baseUrl() + it }
        return CommentItem(index, sharedUuid, user?.username ?: "", avatar, comment.content, comment.timestamp)
    }

    private suspend fun loadComments(article: Article) {
        try {
            val list = commentApi.listComments(article.id, "commenter,article") as com.galtaza.data.network.dto.strapi.StrapiListResponse<CommentAttributes>
            _comments.value = list.data.mapIndexedNotNull { i, item -> toItem(i, item, article.sharedUuid) }.sortedByDescending { it.timestamp }
        } catch (e: Exception) {
            _messages.emit(appContext.getString(R.string.network_error, e.message))
        }
    }

    /** Posts a comment on the loaded article; a blank one is not sent. */
    fun postComment(text: String) {
        val current = article ?: return
        if (text.isBlank()) return
        viewModelScope.launch {
            try {
                val response = commentApi.postComment(PostCommentRequest(current.id, text.trim()), "commenter,article")
                    as com.galtaza.data.network.dto.strapi.StrapiSingleItemResponse<CommentAttributes>
                val posted = response.data?.let { toItem(_comments.value.size, it, current.sharedUuid) } ?: return@launch
                _comments.update { (it + posted).sortedByDescending { item -> item.timestamp } }
            } catch (e: Exception) {
                _messages.emit(appContext.getString(R.string.network_error, e.message))
            }
        }
    }

    /** Likes the loaded article, or takes the like back. */
    fun toggleLike() {
        val current = article ?: return
        viewModelScope.launch {
            _likeState.update { it.copy(updating = true, error = null) }
            try {
                val response = likeService.updateLike(LikeRequest(current.id))
                val body = response.body()
                _likeState.value = when {
                    !response.isSuccessful -> _likeState.value.copy(
                        updating = false, error = appContext.getString(R.string.failed_to_update_like_status, response.code()))
                    body == null -> _likeState.value.copy(
                        updating = false, error = appContext.getString(R.string.failed_to_update_like_status_invalid_response))
                    else -> LikeUiState(body.liked, body.likesCount)
                }
            } catch (e: Exception) {
                _likeState.update { it.copy(updating = false, error = appContext.getString(R.string.network_error, e.message)) }
            }
        }
    }

    /** The narration in the user's cloned voice as the xtts_generated push stores it: filesDir/voice_cloning/articles/<article>_<locale>.mp3. */
    private fun storedNarration(article: Article): File =
        File(File(appContext.filesDir, "voice_cloning/articles"), "${article.sharedUuid}_${article.locale ?: "ko-KR"}.mp3")

    /** Plays the standard Gyeonggi narration (male, else female). */
    fun playStandardNarration() {
        val current = article ?: return
        val track = current.maleNarration ?: current.femaleNarration ?: return
        ProgressTracker.getInstance(appContext).play(BackendConfig.baseUrl() + track.audioUrl, "standard_${current.sharedUuid}")
    }

    /** Plays the narration in the user's cloned voice: the stored file, else the server's copy once completed. */
    fun playMyVoiceNarration() {
        val current = article ?: return
        val stored = storedNarration(current)
        val url = if (stored.exists()) stored.toURI().toString() else _narration.value?.audioUrl?.let { BackendConfig.baseUrl() + it } ?: return
        ProgressTracker.getInstance(appContext).play(url, "xtts_generated_${current.sharedUuid}")
    }

    /** Reads how far the narration of the article in the user's cloned voice is. */
    fun checkNarration() {
        val current = article ?: return
        viewModelScope.launch {
            try {
                _narration.value = articleApi.generatedAudioStatus(current.sharedUuid, current.locale ?: "ko-KR").body()
            } catch (e: Exception) {
                _messages.emit(appContext.getString(R.string.network_error, e.message))
            }
        }
    }

    /** Asks for the narration of the article in the user's cloned voice, then reads its state. */
    fun requestNarration() {
        val current = article ?: return
        viewModelScope.launch {
            try {
                val locale = current.locale ?: "ko-KR"
                articleApi.cloneSpeech(CloneSpeechRequest(current.sharedUuid, locale))
                _narration.value = articleApi.generatedAudioStatus(current.sharedUuid, locale).body()
            } catch (e: Exception) {
                _messages.emit(appContext.getString(R.string.network_error, e.message))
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
