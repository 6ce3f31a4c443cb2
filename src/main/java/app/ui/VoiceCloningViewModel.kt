package app.ui

import app.ui.pj2
import app.ui.zu1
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
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VoiceCloningViewModel(
    private val appContext: Application,
    private val params: Article,
    private val userRepository: ChatLoginState,
    private val voiceUseCase: AuthSession,
    private val ioDispatcher: RemoteDataSource,
    private val settingsRepo: CommentApi,
    private val playbackRepo: LikeService,
    private val usageTracker: UsageTracker,
    private val logger: ResultUtils
) : AndroidViewModel(appContext), zu1 {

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
        pj2.I(userRepository.database, arrayOf("user"), DaoQueryBlocks(14))!!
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
    val playerStateFlow: StateFlow<PlayerState> = audioController.state

    private val errorChannel = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val signalReceiver = errorChannel.asSharedFlow()

    private val navigationChannel = MutableSharedFlow<Boolean>()
    val navFlow = navigationChannel

    /**
     * No replay or buffer: emit drops the value when nothing collects, otherwise suspends until
     * collectors receive it.
     */
    private val toastChannel = MutableSharedFlow<String>()
    val toastFlow = toastChannel

    private val _speaking = MutableStateFlow(false)

    private val _playing = MutableStateFlow(false)
    val sampleFlow = _playing.asStateFlow()

    var textToSpeech: TextToSpeech? = null
    var mentorId: String? = null
    var isPlaying: Boolean = false

    /**
     * Must stay below the declarations above: properties initialise in textual order, and this
     * block reads them.
     */
    init {
        viewModelScope.launch { checkVoiceSettings() }
        val mentorIdValue = params.id
        viewModelScope.launch { playUrl(mentorIdValue) }
        textToSpeech = TextToSpeech(appContext) { }
        viewModelScope.launch { _voiceSamples.value = voiceUseCase.loadVoiceSamples(params.id) }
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
                val safeSpeed = AppUtils.parseSpeed(settings?.speed)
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
        val currentlyPlaying = _uiState.value.isPlaying
        // Identifies this sample in the player, e.g. mode name M and article id 7 give
        // "xtts_generated_M_7".
        val msgId = "xtts_generated_${mode.name}_${params.id}"
        val isCurrent = playerStateFlow.value.mediaId == msgId
        // Same sample: pause when _uiState says playing, resume otherwise; any other sample stops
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
        val fullPath = "https://api.service.example$audioPath"
        audioController.play(fullPath, msgId, type.timestamps)
    }

    fun playUrl(url: String?) {
        if (url.isNullOrBlank()) return
        // Relative paths get the API host; anything starting with "http" is used unchanged. A
        // blank value returns before _playing changes.
        val fullUrl = if (url.startsWith("http")) url else "https://api.service.example$url"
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
}
