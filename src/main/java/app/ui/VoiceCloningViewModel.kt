package app.ui

import app.ui.UiLoading as InitialState
import app.ui.UiResult as UiState
import app.ui.UiSuccess as LoadedState
import android.app.Application
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.galtaza.R
import com.galtaza.data.network.dto.strapi.CommentAttributes
import com.galtaza.data.network.dto.strapi.PostCommentRequest
import com.galtaza.data.network.dto.strapi.StrapiSingleItemResponse
import java.io.File
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The article reader's view model (route article_details, once ArticleViewModel has loaded the
 * article): the ambience, the narrations (standard, and in the learner's cloned voice, from the
 * server or as the xtts_generated push stored them), speed, comments, like and quiz. The file is
 * VoiceCloningViewModel; the callers (ScreenContent, LambdaWrapper, RatingScreenLambda,
 * ComposableSwitchLambda, CallbackAdapter, LikeUpdateJob, StartupInitializer) name the class
 * VoiceSettingsViewModel.
 */
class VoiceSettingsViewModel(
    private val appContext: Application,
    val params: Article,
    val userRepository: ChatLoginState,
    private val voiceUseCase: AuthSession,
    private val ioDispatcher: RemoteDataSource,
    private val settingsRepo: CommentApi,
    private val playbackRepo: LikeService,
) : AndroidViewModel(appContext), AudioPlayback {

    private val _sampleUrl = MutableLiveData("")
    val sampleUrl = _sampleUrl

    private val _commentStatus = MutableLiveData(CommentStatus.COMMENT_NOT_POSTED)

    private val _mentors = MutableStateFlow<UiState>(InitialState)
    val voiceListFlow = _mentors.asStateFlow()

    private val _mentor = MutableStateFlow<UiState>(InitialState)
    val selectedVoiceFlow = _mentor.asStateFlow()

    private val _settings = MutableStateFlow(SettingsUiState(false, null, true, null))
    val settingsFlow = _settings

    private val _locale = MutableStateFlow(getDefaultLocale())
    val localeFlow = _locale.asStateFlow()

    private val _sample = MutableLiveData<UiState>()

    init {
        // Runs before every property declared below is initialised; the !! throws
        // NullPointerException if the call returns null.
        userRepository.userIdFlow()
    }

    private val _uiState = MutableStateFlow(VoiceUiState(false, null, true, "", "", false, null, null))
    val uiState = _uiState.asStateFlow()

    private val _commentUiState = MutableStateFlow(CommentUiState(false, null, false, null))
    val commentUiState = _commentUiState.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loadingFlow = _loading.asStateFlow()

    private val _voiceSamples = MutableStateFlow(
        VoiceSamples(VoiceSample(), VoiceSample(), VoiceSample(), false, null)
    )
    val voiceSamples = _voiceSamples.asStateFlow()

    val audioController: ProgressTracker = ProgressTracker.getInstance(getApplication())

    /** The signed-in user (its id and account key) and the narration sample, as the sources' seek reads them. */
    @JvmField val userInfoFlow = EventChannel(MutableStateFlow(UserKeys(null, null)))
    @JvmField val sampleState = MutableStateFlow(NarrationUiState())

    /** The comments list as the sources' posted-comment step (RatingScreenLambda kind 4) reads and replaces it. */
    @JvmField val selectedVoiceState = object : RatingScreenNames.MutableStateHolder {
        override fun getValue(): Any = RatingScreenNames.StateHolder2(_commentUiState.value.comments.orEmpty())

        override fun updateState(expected: Any?, value: Any?) {
            @Suppress("UNCHECKED_CAST")
            val items = (value as RatingScreenNames.StateHolder2).items as List<CommentItem>
            _commentUiState.update { it.copy(comments = items) }
        }
    }

    fun setCommentStatus(status: CommentStatus) {
        _commentStatus.value = status
    }
    val playerStateFlow: StateFlow<PlayerState> = audioController.state

    private val errorChannel = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val signalReceiver = errorChannel.asSharedFlow()

    private val navigationChannel = MutableSharedFlow<Boolean>()
    val navFlow = navigationChannel

    /**
     * No replay or buffer: emit drops the value when nothing collects, otherwise suspends until
     * collectors receive it.
     */
    val toastChannel = MutableSharedFlow<String>()
    val toastFlow = toastChannel

    private val _speaking = MutableStateFlow(false)

    private val _playing = MutableStateFlow(false)
    val sampleFlow = _playing.asStateFlow()

    var textToSpeech: TextToSpeech? = null

    /** The application, as the reader's collectors read it. */
    @get:JvmName("readerApplication")
    val application: Application get() = appContext

    /** The reader's narrations in the learner's voice (AudioGenerationHandler stores the pushed ones in their slots). */
    val generatedUrlState get() = _voiceSamples

    /** How far those narrations are. */
    val sharedState = MutableStateFlow(GenerationStatus())

    /** The article shown in place of the one opened (its translation). */
    val selection = ItemSelection()

    /** The playback's last failure (AudioGenerationHandler kind 1 stores it and tells the user). */
    val loadingState = MutableStateFlow(DeadlineEntry())

    /** Whether the text-to-speech engine has started (its init listener said so). */
    private val ttsReady = MutableStateFlow(false)
    var mentorId: String? = null
    var isPlaying: Boolean = false

    /**
     * Must stay below the declarations above: properties initialise in textual order, and this
     * block reads them.
     */
    init {
        viewModelScope.launch { checkVoiceSettings() }
        val mentorIdValue = params.sharedUuid
        viewModelScope.launch { playUrl(params.suggestedAmbience) }
        textToSpeech = TextToSpeech(appContext) { status -> ttsReady.value = status == TextToSpeech.SUCCESS }
        viewModelScope.launch {
            _voiceSamples.value = voiceUseCase.loadVoiceSamples(params)
            // Still being made by the server (a reader opened again), or asked for meanwhile.
            sharedState.update { it.copy(koreanGenerating = it.koreanGenerating || _voiceSamples.value.isGenerating) }
        }
        // Mirrors the player's isPlaying into _speaking for as long as viewModelScope lives.
        viewModelScope.launch { playerStateFlow.collect { state -> _speaking.value = state.isPlaying } }
        _locale.value.toLanguageTag()
        val languageTag = _locale.value.toLanguageTag()
        // Chinese and English locales read the matching Korean article variant.
        val isSameLanguage = when {
            languageTag.startsWith("zh") -> params.language == "ko-CN"
            languageTag.startsWith("en") -> params.language == "ko-KR"
            else -> params.language == languageTag
        }
        // On a match the article is shown as passed; otherwise voiceListFlow stays InitialState
        // until the translation arrives.
        if (isSameLanguage) {
            _mentors.value = LoadedState(params)
        } else {
            viewModelScope.launch { _mentors.value = settingsRepo.translate(mentorIdValue) }
        }
        // The comments load (the reader shows its spinner meanwhile).
        _commentUiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { _commentUiState.value = playbackRepo.loadComments(params.id) }
    }

    /**
     * Returns false on every path, including success, and clears errorMessage at the start of each
     * check.
     */
    suspend fun checkVoiceSettings(): Boolean {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        return try {
            val result = ioDispatcher.getVoiceSettings()
            if (result.isSuccessful) {
                val settings = result.body()
                val safeSpeed = parseSpeed(settings?.speed)
                audioController.setSpeed(safeSpeed)
                _uiState.update { it.copy(isLoading = false, statusMessage = null) }
                false
            } else {
                val errorResponse = result.errorBody()?.string()
                val errorMsg = appContext.getString(
                    R.string.api_error_checking_voice_settings,
                    result.code(),
                    result.message(),
                    errorResponse
                )
                _uiState.update { it.copy(isLoading = false, errorMessage = errorMsg, statusMessage = null) }
                toastChannel.emit(errorMsg)
                false
            }
        } catch (e: Exception) {
            // State keeps the exception text; the toast shows only a fixed message.
            val errorMsg = "Network error checking voice settings: ${e.message}"
            _uiState.update { it.copy(isLoading = false, errorMessage = errorMsg, statusMessage = null) }
            toastChannel.emit("Network error checking voice settings.")
            false
        }
    }

    /**
     * Prefers the first per-app locale from AppCompat; falls back to the system default when none
     * is set or it is null.
     */
    fun getDefaultLocale(): Locale {
        val appLocales = AppCompatDelegate.getApplicationLocales()
        if (!appLocales.isEmpty) {
            return appLocales[0] ?: Locale.getDefault()
        }
        return Locale.getDefault()
    }

    fun stopPlayback() {
        _uiState.value
        audioController.pause()
    }

    fun playAudio(filePath: String, volume: Float) {
        val controller = audioController
        try {
            var player = controller.voicePlayer
            if (player == null) {
                player = ExoPlayer.Builder(controller.context).build()
                controller.voicePlayer = player
            }
            player.stop()
            player.clearMediaItems()
            // Volume is clamped, so 1.5 plays at 1.0 and -0.2 at 0.0.
            player.volume = volume.coerceIn(0.0f, 1.0f)
            player.setMediaItem(MediaItem.fromUri(filePath))
            player.prepare()
            player.playWhenReady = true
        } catch (e: Exception) {
            // Playback errors are ignored.
        }
    }

    fun playSample(mode: DisplayMode) {
        // Relies on DisplayMode ordinal order 0, 1, 2 mapping to first, second, third; any other
        // ordinal throws.
        val type = when (mode.ordinal) {
            0 -> _voiceSamples.value.first
            1 -> _voiceSamples.value.second
            2 -> _voiceSamples.value.third
            else -> throw NoWhenBranchMatchedException()
        }
        // A sample with no audio path does nothing.
        val audioPath = type.audioPath ?: return
        val currentlyPlaying = _speaking.value
        // Identifies this sample in the player, e.g. mode name M and article id 7 give
        // "xtts_generated_M_7".
        val msgId = "xtts_generated_${mode.name}_${params.id}"
        val isCurrent = playerStateFlow.value.mediaId == msgId
        // Same sample: pause when the player plays, resume otherwise; any other sample stops
        // the current one before starting.
        if (isCurrent && currentlyPlaying) {
            audioController.pause()
            return
        }
        if (playerStateFlow.value.mediaId == msgId && !currentlyPlaying) {
            audioController.resume()
            return
        }
        audioController.stop()
        Objects.toString(type.timestamps)
        val fullPath = BackendConfig.baseUrl() + audioPath
        audioController.play(fullPath, msgId, type.timestamps)
    }

    fun playUrl(url: String?) {
        if (url.isNullOrBlank()) return
        // Relative paths get the API host; anything starting with "http" is used unchanged. A
        // blank value returns before _playing changes.
        val fullUrl = if (url.startsWith("http")) url else BackendConfig.baseUrl() + url
        _playing.value = true
        val controller = audioController
        if (fullUrl.isBlank()) {
            controller.stopBackground()
            return
        }
        val current = controller.backgroundPlayer
        // Restart only when nothing is playing or another URL is loaded.
        if (current == null || !current.isPlaying || controller.backgroundUrl != fullUrl) {
            try {
                controller.backgroundUrl = fullUrl
                var player = controller.backgroundPlayer
                if (player == null) {
                    player = ExoPlayer.Builder(controller.context).build()
                    controller.backgroundPlayer = player
                }
                player.stop()
                player.clearMediaItems()
                // Background audio loops its one item at a fixed low volume.
                player.repeatMode = Player.REPEAT_MODE_ONE
                player.volume = 0.18f.coerceIn(0.0f, 1.0f)
                player.setMediaItem(MediaItem.fromUri(fullUrl))
                player.prepare()
                player.playWhenReady = true
            } catch (e: Exception) {
                // Playback errors are ignored.
            }
        }
    }

    override fun pauseCurrentAudio() {
        textToSpeech?.stop()
        audioController.pause()
        _uiState.update { it.copy(isPlaying = false) }
    }

    override fun stopCurrentAudio() = stopAndReset()

    fun stopAndReset() {
        textToSpeech?.stop()
        audioController.stop()
        _uiState.update { it.copy(isPlaying = false) }
        _voiceSamples.update { it.copy(playingSample = null) }
    }

    /**
     * Stop comes before shutdown; nulling textToSpeech makes later textToSpeech?. calls no-ops.
     */
    override fun onCleared() {
        stopAndReset()
        audioController.voicePlayer?.stop()
        audioController.stopBackground()
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    // The reader's like, comments, narrations and quiz.

    /** The like service, for the like update (LikeUpdateJob kind 1). */
    val likeService: LikeService get() = playbackRepo

    /** The learner's like of the article. */
    val likeState = MutableStateFlow(LikeState())

    private var likeTouched = false

    /** The quiz on the article's words, taken while the narration in the learner's voice is made. */
    val quizState = MutableStateFlow(ArticleQuiz.of(params))

    init {
        // The narrations the pushes deliver (AudioGenerationHandler kind 0), the player's failures
        // (kind 1), and the article shown in place of the one opened.
        viewModelScope.launch { NarrationResults.flow.collect(AudioGenerationHandler(this@VoiceSettingsViewModel, 0)) }
        viewModelScope.launch { audioController.errors.collect(AudioGenerationHandler(this@VoiceSettingsViewModel, 1)) }
        viewModelScope.launch {
            voiceListFlow.collect { shown -> if (shown is LoadedState && shown.data != params) selection.state.value = SelectedItem(shown.data) }
        }
        viewModelScope.launch {
            try {
                // A like the user has already changed is not overwritten by this first load.
                playbackRepo.likeStatus(params.id).body()?.let { body ->
                    likeState.update { if (likeTouched) it else it.copy(liked = body.liked, likesCount = body.likesCount) }
                }
            } catch (e: Exception) {
                likeState.update { it.copy(error = appContext.getString(R.string.network_error, e.message)) }
            }
        }
    }

    /** Likes the article, or takes the like back. */
    fun toggleLike() {
        likeTouched = true
        likeState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch { LikeUpdateJob(params.id, this@VoiceSettingsViewModel, 1).invoke() }
    }

    /** Posts a comment on the article; a blank one is not sent. */
    fun postComment(text: String) {
        if (text.isBlank()) return
        _commentUiState.update { it.copy(isPosting = true, error = null) }
        viewModelScope.launch {
            try {
                val response = settingsRepo.postComment(PostCommentRequest(params.id, text.trim()), "commenter,article")
                    as StrapiSingleItemResponse<CommentAttributes>
                val posted = response.data?.let { commentItem(_commentUiState.value.comments.orEmpty().size, it) }
                _commentUiState.update { state ->
                    state.copy(isPosting = false, comments = (state.comments.orEmpty() + listOfNotNull(posted)).sortedByDescending { it.timestamp })
                }
                _commentStatus.value = CommentStatus.COMMENT_POSTED
            } catch (e: Exception) {
                _commentUiState.update { it.copy(isPosting = false, error = appContext.getString(R.string.network_error, e.message)) }
            }
        }
    }

    /** The narration in the learner's cloned voice as the xtts_generated push stored it. */
    fun storedNarration(): File = voiceUseCase.storedNarration(params)

    /** Plays the standard Gyeonggi narration (male, else female). */
    fun playStandardNarration() {
        val track = params.maleNarration ?: params.femaleNarration ?: return
        audioController.play(BackendConfig.baseUrl() + track.audioUrl, "standard_${params.sharedUuid}", track.wordTimestamps)
    }

    /**
     * Listen in my voice: the narration the push stored, else the server's once it is made, else
     * asks the server to make it (the quiz is there meanwhile).
     */
    fun listenInMyVoice() {
        val stored = storedNarration()
        when {
            stored.exists() -> playAudio(stored.absolutePath, 1.0f)
            _voiceSamples.value.first.audioPath != null -> playSample(DisplayMode.ORIGINAL)
            !_voiceSamples.value.isGenerating -> requestNarration()
        }
    }

    /** Asks the server for the narration in the learner's voice and follows it until it is made. */
    fun requestNarration() {
        _voiceSamples.update { it.copy(isGenerating = true) }
        sharedState.update { it.copy(koreanGenerating = true, error = null) }
        viewModelScope.launch {
            _voiceSamples.value = try {
                // Once the push has delivered the narration, the server's progress no longer replaces it.
                voiceUseCase.requestNarration(params) { if (sharedState.value.koreanGenerating) _voiceSamples.value = it }
            } catch (e: Exception) {
                toastChannel.emit(appContext.getString(R.string.network_error, e.message))
                _voiceSamples.value.copy(isGenerating = false, first = VoiceSample(status = "failed"))
            }
            sharedState.update { it.copy(koreanGenerating = false) }
        }
    }

    /** Answers the quiz's current question with the option at [option]. */
    fun answerQuiz(option: Int) {
        quizState.update { ArticleQuiz.answer(it, option) }
    }

    /** Goes on to the quiz's next question, or ends the quiz after the last. */
    fun nextQuestion() {
        quizState.update { ArticleQuiz.next(it) }
    }

    /** Goes on with the paused narration. */
    fun resumePlayback() {
        audioController.resume()
    }

    /** Reads [text] aloud with the device's text-to-speech at [rate] (CallbackAdapter kind 0). */
    fun preview(text: String, rate: Float) {
        textToSpeech?.setSpeechRate(rate)
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "preview")
    }

    /**
     * Reads a comment aloud (the comment row's action, CallbackAdapter; SuspendBlock kind 8): once
     * the text-to-speech engine has started, at the normal rate.
     */
    suspend fun readAloud(comment: CommentItem) {
        ttsReady.first { it }
        preview(comment.content, 1.0f)
    }

    /** Plays the sound of a jamo of the Hangul chart (R.raw.hangul_*). */
    fun playPhoneme(item: PhonemeItem) {
        audioController.play("android.resource://${appContext.packageName}/${item.sound}", "hangul_${item.jamo}")
    }
}
