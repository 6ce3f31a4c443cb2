package app.ui

import android.app.Application
import android.content.Context
import android.net.Uri
import android.speech.tts.TextToSpeech
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galtaza.R
import com.renronor.vad.silero.VadSilero
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/** State of the recording and upload part of the voice selection screen. */
data class RecordingUiState(
    val loadingMessage: String? = null,
    val loadingProgress: Float = 0f,
    val uploadStatusMessage: String? = null,
    val uploadProgress: Float = 0f,
    val currentConfirmationPhase: ConfirmationPhase = ConfirmationPhase.IDLE,
    val isUploading: Boolean = false,
    val uploadingFileName: String? = null,
    val uploadJobId: String? = null,
    val errorMessage: String? = null,
    val predefinedVoices: List<PredefinedVoice> = emptyList(),
    val onDeviceVoices: List<OnDeviceTtsVoice> = emptyList(),
    val confirmedVoiceId: String? = null,
    val isVoiceConfirmed: Boolean = false,
    val confirmedFilePath: String? = null,
    val isFileConfirmed: Boolean = false,
    val ttsProgress: Float = 0f,
    val isTtsRunning: Boolean = false,
    val speakers: List<SpeakerDto> = emptyList(),
)

/** The outcome of one upload, as UploadStateReducer (kind 1) applies it. */
data class UploadStatusEvent(
    val uploadId: String,
    val progress: Float,
    val status: String,
    val errorMessage: String? = null,
)

/** The result of a text-to-speech confirmation: the voice or file it confirmed. */
data class TtsSessionResult(val isSuccess: Boolean, val resultId: String?, val voice: PredefinedVoice? = null)

fun throwUnsupported(): Nothing = throw UnsupportedOperationException("A predefined voice is confirmed by the server")

/**
 * The recorder of the voice selection screen: records the learner with the Silero VAD
 * (SpeechDetectorAction, RowVariables), keeps each run of speech as a WAV recording, turns it into
 * a pending upload (processMediaStub) and uploads the pending recordings as multipart audio
 * entries; UploadStateReducer applies the upload's outcome.
 */
open class VoiceRecordingContext(
    @JvmField val application: Application,
    val repository: VoiceApi,
    val userStore: ChatLoginState,
    private val settings: SettingsManager? = null,
) : AndroidViewModel(application) {
    @JvmField val context: Context = application
    @JvmField var vad: VadSilero? = null
    @JvmField var recorder: RowVariables? = null
    @JvmField var recordedFilePath: String? = null
    @JvmField val uiState = StateStore(initialVoiceSelectionUiState())

    val _uiState = MutableStateFlow(RecordingUiState())
    val recordingUiState: StateFlow<RecordingUiState> = _uiState
    val _eventChannel = Channel<String>(Channel.BUFFERED)
    val events = _eventChannel.receiveAsFlow()
    val _messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val _pendingUploads = MutableStateFlow<List<SpeakerEntry>>(emptyList())
    val _outputFilesUiState get() = _pendingUploads
    val _uploadS = MutableStateFlow(0f)
    val _uploadSM = MutableStateFlow<MutableMap<String, CompletableDeferred<UploadStatusEvent>>>(mutableMapOf())
    val currentUploadId = MutableStateFlow<String?>(null)

    // The names UploadCoroutine reads them under.
    val voiceListState get() = _pendingUploads
    val selectedVoiceState = MutableStateFlow<String?>(null)
    val progressState get() = _uploadS
    val eventChannel get() = _eventChannel
    val savedStateHandle get() = userStore
    private val uploadEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 8)
    private val finishedUploads = MutableSharedFlow<Any?>(extraBufferCapacity = 8)
    private val refreshRequests = MutableSharedFlow<Any?>(extraBufferCapacity = 8)

    init {
        viewModelScope.launch { loadVoices() }
        viewModelScope.launch { uploadEvents.collect(UploadStateReducer(this@VoiceRecordingContext, 1)) }
        viewModelScope.launch { finishedUploads.collect(UploadStateReducer(this@VoiceRecordingContext, 0)) }
        viewModelScope.launch { refreshRequests.collect(UploadStateReducer(this@VoiceRecordingContext, 3)) }
        // speaker_linking_and_quality_complete (stored by the push task): the speakers changed.
        settings?.let { manager ->
            viewModelScope.launch {
                manager.dataStore(manager.context).data.map { it[SettingsManager.LINKED_BATCH_KEY] }
                    .distinctUntilChanged().drop(1).collect { refreshRequests.emit(true) }
            }
        }
    }

    /** Loads the predefined voices of the app's language and the voice the learner has chosen. */
    suspend fun loadVoices() {
        uiState.update { it.copy(isLoading = true) }
        try {
            val locale = java.util.Locale.getDefault().toLanguageTag()
            val voices = repository.getPredefinedVoices(locale).body().orEmpty()
            val settings = repository.getVoiceSettings().body()
            _uiState.update { it.copy(predefinedVoices = voices) }
            uiState.update {
                it.copy(isLoading = false, predefinedVoices = voices, confirmedCloudVoiceId = settings?.voiceId,
                    selectedVoiceId = it.selectedVoiceId ?: settings?.voiceId)
            }
        } catch (e: Exception) {
            uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
        }
    }

    /** The device's text-to-speech engine; its voices are the on-device voices one can choose. */
    @JvmField var textToSpeech: TextToSpeech? = TextToSpeech(application) { status ->
        if (status == TextToSpeech.SUCCESS) loadOnDeviceVoices()
    }

    private fun loadOnDeviceVoices() {
        val tts = textToSpeech ?: return
        val engine = tts.defaultEngine ?: ""
        val voices = tts.voices.orEmpty().sortedBy { it.name }.map {
            OnDeviceTtsVoice(it.name, it.name, it.locale.toLanguageTag(), engine, it.quality, it.isNetworkConnectionRequired)
        }
        _uiState.update { it.copy(onDeviceVoices = voices) }
        uiState.update { it.copy(onDeviceVoices = voices) }
    }

    override fun onCleared() {
        recorder?.stopRecording()
        vad?.close()
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    /** Picks a voice; requestVoiceSelection confirms it. */
    fun setVoice(voiceId: String) {
        uiState.update { it.copy(selectedVoiceId = voiceId) }
    }

    fun setStatus(status: AppTheme) {
        uiState.update { it.copy(recordingState = status) }
    }

    /** Opens the microphone and listens (SpeechDetectorAction kind 2). */
    fun startRecording() {
        uiState.update { it.copy(showAudioInputDialog = true) }
        SpeechDetectorAction(this, 2).execute()
    }

    /** Ends the recording: the speech heard so far becomes a recording, and the VAD is closed. */
    fun sendAudioRequest() {
        recorder?.stopRecording()
        recorder = null
        vad?.close()
        vad = null
        if (recordedFilePath == null) {
            setStatus(RecordingError(application.getString(R.string.no_words_recorded_please_try_again)))
        }
    }

    fun sendVoiceRequest() {
        CoroutineLauncher.launch(viewModelScope, null, null, `VoiceRecordingContext$sendVoiceRequest$1`(this, null), 3)
    }

    fun togglePlayback() {
        val player = ProgressTracker.getInstance(application)
        val path = recordedFilePath ?: return
        if (player.state.value.mediaId == path) player.clear()
        else ProgressTracker.start(player, Uri.fromFile(File(path)).toString(), path, null, 0L, 8)
    }

    fun resetStatus() {
        recordedFilePath = null
        setStatus(RecordingState.NONE)
    }

    fun dismissDialog() {
        sendAudioRequest()
        uiState.update { it.copy(showAudioInputDialog = false) }
    }

    /**
     * Confirms the voice chosen in the state: a predefined voice, an on-device voice, or (with
     * [force]) the learner's cloned voice, the speaker of that id.
     */
    fun requestVoiceSelection(force: Boolean) {
        val voiceId = uiState.value.selectedVoiceId ?: return
        uiState.update { it.copy(currentConfirmationPhase = ConfirmationPhase.INITIATING_SELECTION) }
        viewModelScope.launch {
            val state = uiState.value
            val type = when {
                state.predefinedVoices.any { it is PredefinedVoice && it.voiceId == voiceId } -> "predefined"
                state.onDeviceVoices.any { it is OnDeviceTtsVoice && it.voiceId == voiceId } -> "on_device"
                force -> "cloned"
                else -> "predefined"
            }
            val message = try {
                val response = repository.updateUniversalVoiceSetting(UniversalVoiceSetting(type, voiceId))
                if (response.isSuccessful) null else response.errorBody()?.string()
            } catch (e: Exception) {
                e.message
            }
            uiState.update {
                it.copy(
                    currentConfirmationPhase = ConfirmationPhase.IDLE,
                    confirmedCloudVoiceId = if (message == null) voiceId else it.confirmedCloudVoiceId,
                    errorMessage = message,
                )
            }
        }
    }

    /** Reloads the speakers that the backend identified in the user's uploaded audio. */
    suspend fun refreshSpeakers() {
        val userId = userStore.userIdFlow().first() ?: return
        try {
            val response = repository.listIdentifiedSpeakers(userId, null, null, null)
            if (response.isSuccessful) _uiState.update { it.copy(speakers = response.body().orEmpty()) }
        } catch (e: Exception) {
            _eventChannel.send(e.message ?: e.toString())
        }
    }

    fun stopLoading() {
        _uiState.update { it.copy(loadingMessage = null, loadingProgress = 0f, isUploading = false) }
    }

    /**
     * One run of speech from the recorder: written as a 16-bit mono WAV file under
     * filesDir/voice_cloning/user_recording, then processed into a pending upload.
     */
    fun onSpeechRecorded(audio: ByteArray) {
        val dir = File(context.filesDir, "voice_cloning/user_recording").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}.wav")
        val sampleRate = VadDefaults.SAMPLE_RATE.value
        FileOutputStream(file).use { out ->
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            header.put("RIFF".toByteArray()).putInt(audio.size + 36).put("WAVE".toByteArray()).put("fmt ".toByteArray())
                .putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate * 2)
                .putShort(2).putShort(16).put("data".toByteArray()).putInt(audio.size)
            out.write(header.array())
            out.write(audio)
        }
        recordedFilePath = file.absolutePath
        setStatus(RecordingReady(file))
        viewModelScope.launch(Dispatchers.IO) { processMediaStub(true, "audio/*", Uri.fromFile(file)) }
    }

    /** A picked audio (or video) file: processed into a pending upload like a recording. */
    fun addMedia(uri: Uri) {
        val mimeType = context.contentResolver.getType(uri)
            ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
            ?: "audio/*"
        viewModelScope.launch(Dispatchers.IO) { processMediaStub(false, mimeType, uri) }
    }

    /**
     * Uploads the pending recordings as the user's audio entries (UploadCoroutine), then follows
     * the backend's processing of them through the active upload session: each status goes to
     * UploadStateReducer (kind 1), a finished upload to kind 0, and the speakers are reloaded.
     */
    suspend fun uploadPending() {
        coroutineScope { UploadCoroutine(this@VoiceRecordingContext).upload(this) }
        val session = try {
            repository.getActiveUploadSession().body()
        } catch (e: Exception) {
            null
        } ?: return
        val uploadId = session.uploadId ?: return
        currentUploadId.value = uploadId
        val outcome = CompletableDeferred<UploadStatusEvent>()
        _uploadSM.value[uploadId] = outcome
        uploadEvents.emit(UploadStatusEvent(uploadId, session.progress, session.status ?: "IDLE", session.errorMessage))
        if (outcome.await().status == "SUCCESS") {
            _pendingUploads.value = emptyList()
            finishedUploads.emit(uploadId)
            refreshRequests.emit(true)
        }
    }
}

/** The recording view model that the voice selection screen and the WAV writer know it as. */
class VoiceRecordingViewModel(application: Application, repository: VoiceApi, userStore: ChatLoginState, settings: SettingsManager? = null) :
    VoiceRecordingContext(application, repository, userStore, settings)
