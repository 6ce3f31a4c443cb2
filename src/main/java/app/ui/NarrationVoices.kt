package app.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The article reader's choice of narration voice (ResumableTask kind 3): the standard Gyeonggi
 * reading, a Korean dialect, or a voice of the other language; a voice whose track is not ready
 * asks for the article in the language it needs. The reader that offers this choice implements
 * NarrationVoiceHost; the reader of the sources (VoiceSettingsViewModel) plays the standard and the
 * learner's own narration only, so no class implements it yet.
 */

/** The narration voices, in the order of their ordinals: 0 and 1 read Korean, 2 the other language. */
enum class NarrationVoice { STANDARD_GYEONGGI, KOREAN_DIALECT, OTHER_LANGUAGE }

/** A narration's audio: whether it is ready, and where it plays from. */
data class NarrationTrack(@JvmField val ready: Boolean = false, @JvmField val source: String? = null)

/** The reader's audio panel: the three tracks, whether one plays, and the chosen voice. */
data class AudioPanelState(
    val standardTrack: NarrationTrack = NarrationTrack(),
    val dialectTrack: NarrationTrack = NarrationTrack(),
    val otherTrack: NarrationTrack = NarrationTrack(),
    val isPlaying: Boolean = false,
    val selectedVoice: NarrationVoice = NarrationVoice.STANDARD_GYEONGGI,
) {
    companion object {
        /** copy with the compiled default mask: a set bit keeps the field of [state]. */
        fun copyOf(
            state: AudioPanelState, standardTrack: NarrationTrack?, dialectTrack: NarrationTrack?, otherTrack: NarrationTrack?,
            isPlaying: Boolean, selectedVoice: NarrationVoice?, mask: Int,
        ) = AudioPanelState(
            if (mask and 1 != 0) state.standardTrack else standardTrack!!,
            if (mask and 2 != 0) state.dialectTrack else dialectTrack!!,
            if (mask and 4 != 0) state.otherTrack else otherTrack!!,
            if (mask and 8 != 0) state.isPlaying else isPlaying,
            if (mask and 16 != 0) state.selectedVoice else selectedVoice!!,
        )
    }
}

/** A translation of the article for a voice of the other side: running, waiting, or its text. */
data class TranslationState(val loading: Boolean = false, val pending: Boolean = false, val result: String? = null)

/** The loaded article as the reader holds it (UiLoading, UiSuccess(Article) or UiError). */
class ArticleHolder(@JvmField val state: StateFlow<UiResult>)

/** The reader that lets the learner choose a narration voice. */
interface NarrationVoiceHost {
    /** Where the reader's jobs run. */
    val scope: CoroutineScope

    /** The article as the route gave it. */
    val article: Article
    val articleHolder: ArticleHolder
    val dialogVisible: MutableStateFlow<Boolean>
    val translationState: StateFlow<TranslationState>
    val audioState: MutableStateFlow<AudioPanelState>
    val notices: FlowCollector<String>

    /** Whether narrations can be had now (true or false, or COROUTINE_SUSPENDED). */
    fun checkAvailability(continuation: Continuation<*>): Any?

    fun playVoice(voice: NarrationVoice)

    /** Asks for the article in [target] ([korean]: a Korean variant) and shows the translation's state. */
    suspend fun translate(sharedUuid: String, target: String, korean: Boolean)

    /** Tells the learner that narrations cannot be had now. */
    suspend fun reportUnavailable()
}

/** Kind 6: tells the learner that the narration voice cannot be changed now. */
class ArticleTask(private val host: NarrationVoiceHost, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = host.reportUnavailable()
}

/** Asks the host for the article in the language a voice needs. */
class TranslateTask(
    private val sharedUuid: String,
    private val host: NarrationVoiceHost,
    private val target: String,
    private val korean: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = host.translate(sharedUuid, target, korean)
}
