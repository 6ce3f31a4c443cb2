package app.ui

import android.content.Context
import com.galtaza.MyApp
import com.galtaza.R
import com.galtaza.data.network.dto.ArticleNetwork
import com.galtaza.data.network.dto.WordTimestampNetwork
import com.galtaza.data.network.dto.strapi.CommentAttributes
import com.galtaza.data.network.dto.strapi.StrapiDataItem
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/*
 * The states of the article reader's view model (VoiceSettingsViewModel) and the sources it reads
 * them from: the learner's cloned-voice narrations, the comments, the like, the translation.
 */

/** The text the reader shows, and the narration that reads it: the original Korean, the Korean read in a dialect, or the translation. */
enum class DisplayMode { ORIGINAL, DIALECT, TRANSLATION }

/** Whether the learner's comment on the article has been posted. */
enum class CommentStatus { COMMENT_NOT_POSTED, COMMENT_POSTED }

/** The voice settings as the reader read them: loading, the last error, the voice and whether a narration plays. */
data class VoiceUiState(
    val isLoading: Boolean,
    val errorMessage: String?,
    val isAvailable: Boolean,
    val voiceType: String,
    val voiceId: String,
    val isPlaying: Boolean,
    val statusMessage: String?,
    val speed: Float?,
)

/** The reader's settings panel: busy, its error, whether it is open, its note. */
data class SettingsUiState(val isLoading: Boolean, val errorMessage: String?, val isEnabled: Boolean, val message: String?)

/** The article's comments: loading, the list (newest first), posting, the last error. */
data class CommentUiState(
    val isLoading: Boolean,
    val comments: List<CommentItem>?,
    val isPosting: Boolean,
    val error: String?,
)

/** A narration of the article in the learner's cloned voice: its audio on the backend, its word times and how far the server is. */
data class VoiceSample(
    val audioPath: String? = null,
    val timestamps: List<WordTimestampNetwork>? = null,
    val status: String? = null,
    /** The text it reads (its content hash, as the push names it), its length, and the note shown with it. */
    val text: String? = null,
    val duration: Int = 0,
    val message: String? = null,
) {
    /** The sample as a narration result makes it (AudioGenerationHandler): made and playable, or failed. */
    fun copy(url: String?, text: String?, duration: Int, playable: Boolean, message: String?, segments: List<WordTimestampNetwork>?): VoiceSample =
        VoiceSample(url, segments, if (playable) "completed" else "failed", text, duration, message)
}

/** The three narrations in the learner's voice (by [DisplayMode]), whether one is being made, and the one playing. */
data class VoiceSamples(
    val first: VoiceSample,
    val second: VoiceSample,
    val third: VoiceSample,
    val isGenerating: Boolean,
    val playingSample: DisplayMode?,
) {
    /** The narration in Korean (the original), and the one in the other language (the translation). */
    val koreanAudio: VoiceSample get() = first
    val otherAudio: VoiceSample get() = third

    companion object {
        /** The copy with the compiled default mask: a set bit keeps the field (0 first ... 4 the sample playing). */
        @JvmStatic
        fun copyOf(state: VoiceSamples, first: VoiceSample?, second: VoiceSample?, third: VoiceSample?, isGenerating: Boolean, playing: DisplayMode?, mask: Int) =
            VoiceSamples(
                if (mask and 1 != 0) state.first else first!!,
                if (mask and 2 != 0) state.second else second!!,
                if (mask and 4 != 0) state.third else third!!,
                if (mask and 8 != 0) state.isGenerating else isGenerating,
                if (mask and 16 != 0) state.playingSample else playing,
            )
    }
}

/** The learner's like of the article: liked, how many like it, a change under way, the last failure. */
data class LikeState(
    val liked: Boolean = false,
    val likesCount: Int = 0,
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    companion object {
        /**
         * The copy as LikeUpdateJob makes it: the loading flag and the error; a set bit 2 or 3 of
         * [mask] keeps the state's own loading flag or error.
         */
        @JvmStatic
        fun copyOf(state: LikeState, isLoading: Boolean, error: String?, liked: Boolean, likesCount: Int?, mask: Int): LikeState =
            state.copy(
                isLoading = if (mask and 4 != 0) state.isLoading else isLoading,
                error = if (mask and 8 != 0) state.error else error,
            )
    }
}

/**
 * The learner's narrations of an article in their cloned voice: the server makes them
 * (POST /audio/clone_speech, GET /audio/generated_audio_status), and the xtts_generated push
 * stores the finished one in filesDir/voice_cloning/articles.
 */
class AuthSession(private val context: Context, private val voiceApi: RemoteDataSource) {

    /** The language of each narration: the article's own for the original and the dialect, the translation's for the translation. */
    private fun languageOf(article: Article, mode: DisplayMode): String {
        val locale = article.locale ?: "ko-KR"
        return if (mode == DisplayMode.TRANSLATION) (if (locale == "ko-CN") "zh-CN" else "en") else locale
    }

    /** The narration the xtts_generated push stored for the article: <article>_<locale>.mp3. */
    fun storedNarration(article: Article): File =
        File(File(context.filesDir, "voice_cloning/articles"), "${article.sharedUuid}_${article.locale ?: "ko-KR"}.mp3")

    private suspend fun sample(article: Article, language: String): VoiceSample {
        val response = voiceApi.getGeneratedAudioStatus(article.sharedUuid, language)
        val body = response.body() ?: return VoiceSample(status = "failed")
        val status = Gson().run { fromJson(toJsonTree(body), GeneratedAudioStatus::class.java) }
        return VoiceSample(if (status.status == "completed") status.audioUrl else null, status.wordTimestamps, status.status)
    }

    /** How far the server is with the article's narrations; a narration it has not made has no audio. */
    suspend fun loadVoiceSamples(article: Article): VoiceSamples = try {
        fetchVoiceSamples(article)
    } catch (e: Exception) {
        VoiceSamples(VoiceSample(), VoiceSample(), VoiceSample(), false, null)
    }

    /** As [loadVoiceSamples], but a failed status request fails the call. */
    private suspend fun fetchVoiceSamples(article: Article): VoiceSamples {
        val original = sample(article, languageOf(article, DisplayMode.ORIGINAL))
        val translation = sample(article, languageOf(article, DisplayMode.TRANSLATION))
        return VoiceSamples(original, VoiceSample(), translation, generating(original.status), null)
    }

    /**
     * Asks the server to narrate the article in the learner's voice and follows it until the
     * narration is made or has failed.
     */
    suspend fun requestNarration(article: Article, onProgress: (VoiceSamples) -> Unit): VoiceSamples {
        voiceApi.cloneSpeech(CloneSpeechRequest(article.sharedUuid, languageOf(article, DisplayMode.ORIGINAL)))
        var samples = fetchVoiceSamples(article)
        while (samples.isGenerating) {
            onProgress(samples)
            delay(POLL_MILLIS)
            samples = fetchVoiceSamples(article)
        }
        return samples
    }

    companion object {
        const val POLL_MILLIS = 500L

        fun generating(status: String?) = status == "queued" || status == "processing"
    }
}

/** A comment from the server as the reader lists it; the article's shared uuid comes with it. */
fun commentItem(index: Int, item: StrapiDataItem<CommentAttributes>): CommentItem? {
    val comment = item.attributes ?: return null
    val user = comment.commenter?.data?.attributes
    val avatar = user?.profilePicture?.data?.attributes?.url?.let { BackendConfig.baseUrl() + it }
    val sharedUuid = comment.article?.data?.attributes?.sharedUuid ?: ""
    return CommentItem(index, sharedUuid, user?.username ?: "", avatar, comment.content, comment.timestamp)
}

/** The article's comments, newest first. */
suspend fun LikeService.loadComments(articleId: Int): CommentUiState = try {
    val list = comments(articleId, "commenter,article")
    CommentUiState(false, list.data.mapIndexedNotNull { i, item -> commentItem(i, item) }.sortedByDescending { it.timestamp }, false, null)
} catch (e: Exception) {
    CommentUiState(false, null, false, MyApp.appContext.getString(R.string.network_error, e.message))
}

/** The article (by its shared uuid) in the user's language. */
suspend fun CommentApi.translate(uuid: String): UiResult = try {
    val network = getArticle(uuid, ArticleMapper.languageOf(ArticleViewModel.currentLocale()), "cover_image,author_image,likedBy") as ArticleNetwork
    UiSuccess(ArticleMapper.toModel(network))
} catch (e: Exception) {
    UiError(MyApp.appContext.getString(R.string.failure_unexpected_error))
}

/** A narration speed setting as the voice settings give it (speed_1_5x is 1.5); blank or unreadable is 1.0. */
fun parseSpeed(value: String?): Float {
    if (value.isNullOrBlank()) return 1.0f
    return value.trim().removePrefix("speed_").removeSuffix("x").replace("_", ".").toFloatOrNull() ?: 1.0f
}

/**
 * Where the narration in the learner's voice is (the reader's quiz messages, QuizContentLambda
 * kind 8): being made, waiting in the server's queue, a request not answered yet, the failure.
 */
data class NetworkStatus(
    @JvmField val generating: Boolean,
    @JvmField val queued: Boolean,
    @JvmField val pendingJob: Any?,
    @JvmField val error: String?,
)

/** What a narration is of and in: the article's shared uuid as the voice id of its narrations, and the language. */
interface VoiceParams {
    val voiceId: String
    val language: String?
}

/** The article the reader shows in place of the one opened (its translation). */
data class SelectedItem(val item: Any?)

/** The reader's selection: the article shown, when it is not the one opened. */
class ItemSelection {
    val state = MutableStateFlow<Any?>(null)
}

/**
 * A narration the server has made in the learner's cloned voice, as the xtts_generated push tells
 * it (AudioGenerationHandler's result): the user it was made for, the article (voice id), the
 * language, the audio, its length in seconds (-1 when it failed), its content hash, its words' times.
 */
data class NarrationResult(
    val requestId: Int?,
    val voiceId: String,
    val language: String?,
    val url: String?,
    val duration: Int,
    val text: String?,
    val segments: List<NarrationSegment>?,
)

/** A word of a narration: the word, its start and end in seconds, its sentence. */
data class NarrationSegment(val name: String, val start: Double, val end: Double, val color: Int?)

/** The narrations the pushes deliver while the app runs; an open reader collects them. */
object NarrationResults {
    @JvmField
    val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
}

/** How far the reader's narrations in the learner's voice are: the Korean one, the other one, the last failure. */
data class GenerationStatus(val koreanGenerating: Boolean = false, val otherGenerating: Boolean = false, val error: String? = null) {
    companion object {
        /** The copy with the compiled default mask: a set bit keeps the field (0 Korean, 1 other, 2 the failure). */
        @JvmStatic
        fun copyOf(status: GenerationStatus, korean: Boolean, other: Boolean, error: String?, mask: Int) = GenerationStatus(
            if (mask and 1 != 0) status.koreanGenerating else korean,
            if (mask and 2 != 0) status.otherGenerating else other,
            if (mask and 4 != 0) status.error else error,
        )
    }
}

/** A playback failure of the app's player: its error code and message. */
data class PlaybackError(val status: Int?, val message: String?)

/** The reader's playback: loading, and its last failure's code and message. */
data class DeadlineEntry(val isLoading: Boolean = false, val status: Int? = null, val message: String? = null) {
    companion object {
        /** The copy with the compiled default mask: bit 0 keeps loading, bit 7 the code, bit 8 the message. */
        @JvmStatic
        fun copyOf(entry: DeadlineEntry, loading: Boolean, unused: Any?, status: Int?, message: String?, mask: Int) = DeadlineEntry(
            if (mask and 1 != 0) entry.isLoading else loading,
            if (mask and 128 != 0) entry.status else status,
            if (mask and 256 != 0) entry.message else message,
        )
    }
}

/** Flow helpers under the names the reader's collectors call. */
object NarrationFlows {
    suspend fun <T> firstValue(flow: Flow<T>): T = flow.first()

    suspend fun <T> MutableSharedFlow<T>.send(value: T) = emit(value)
}
