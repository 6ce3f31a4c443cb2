package app.ui

import android.content.Context
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.viewModelScope
import com.galtaza.MyApp
import com.galtaza.R
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * SpeechViewModel (the voice_selection view model) as its Kotlin callers and its own jobs use it:
 * the upload's progress, the names UploadCoroutine, UploadStateReducer, MediaProcessingContinuation
 * and ResumableTask read its members under, and the jobs it launches (StateUpdateJob,
 * ErrorUpdateJob, VoiceConfirmationJob, VoiceSetupTask, SpeechListener).
 */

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

/** A speaker identified in the learner's uploads, with the state of its clone sample (null: none asked for). */
data class IdentifiedSpeaker(val speaker: SpeakerDto, val sample: CloneSampleStatus? = null) {
    val id: String get() = speaker.consistentSpeakerId
}

/**
 * The upload part of SpeechViewModel: its progress, the backend's processing events of an upload,
 * the finished uploads and the requests to reload the speakers (StateUpdateJob 0, 1 and 2 collect
 * them into UploadStateReducer).
 */
class SpeechUploads {
    val state = MutableStateFlow(RecordingUiState())
    val uploadEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 8)
    val finishedUploads = MutableSharedFlow<Any?>(extraBufferCapacity = 8)
    val refreshRequests = MutableSharedFlow<Any?>(extraBufferCapacity = 8)
}

// The names UploadStateReducer, MediaProcessingContinuation and UploadCoroutine use.
val SpeechViewModel._uiState: MutableStateFlow<RecordingUiState> get() = uploads.state
val SpeechViewModel._pendingUploads: MutableStateFlow<List<SpeakerEntry>> get() = voiceListState
val SpeechViewModel._outputFilesUiState: MutableStateFlow<List<SpeakerEntry>> get() = voiceListState
val SpeechViewModel._uploadS: MutableStateFlow<Float> get() = progressState

@Suppress("UNCHECKED_CAST")
val SpeechViewModel._uploadSM: StateFlow<MutableMap<String, CompletableDeferred<UploadStatusEvent>>>
    get() = cache as StateFlow<MutableMap<String, CompletableDeferred<UploadStatusEvent>>>
val SpeechViewModel.currentUploadId: MutableStateFlow<String?> get() = selectedVoiceState
val SpeechViewModel._eventChannel: ErrorNotifier get() = eventChannel
val SpeechViewModel._messages: FlowCollector<String> get() = FlowCollector { eventChannel.send(it) }

fun SpeechViewModel.stopLoading() {
    uploads.state.update { it.copy(loadingMessage = null, loadingProgress = 0f, isUploading = false) }
}

// The names ResumableTask's voice kinds (16 to 19) use.
val SpeechViewModel.appContext: Context get() = context
val SpeechViewModel.messages: FlowCollector<String> get() = _messages
val SpeechViewModel.userStore: ChatLoginState get() = savedStateHandle
val SpeechViewModel.repo: VoiceApi get() = repository
val SpeechViewModel.firstSetup: CompletableDeferred<*> get() = recognitionCallbacks
val SpeechViewModel.secondSetup: CompletableDeferred<*> get() = playbackCallbacks
val SpeechViewModel.thirdSetup: CompletableDeferred<*> get() = stopCallbacks

fun SpeechViewModel.reload() = loadSpeakers()

// The names ResumableTask's kinds 13 and 14 use for the speaker review.
val SpeakerProfileViewModel.state: MutableStateFlow<SpeakerReviewUiState> get() = _uiState
val SpeakerProfileViewModel.userStore: ChatLoginState get() = dispatcher
val SpeakerProfileViewModel.repo: VoiceApi get() = repository

/** Kind 13's first step: the speaker's segments. */
fun SpeakerProfileViewModel.prepare(continuation: Continuation<*>): Any? = callSuspending(continuation) { fetchSegments() }

/** Kind 13's second step: the speaker's quality card. */
fun SpeakerProfileViewModel.reload(continuation: Continuation<*>): Any? = callSuspending(continuation) { fetchSpeakerQuality() }

/** Kind 13's last step, while a segment is still processed or the quality still assessed: the segments again. */
fun SpeakerProfileViewModel.select(speakerId: String) = loadSegments(speakerId)
val SpeakerReviewUiState.items: List<ClipItem> get() = segments
val SpeakerReviewUiState.autoSelect: Boolean get() = isQualityPending
val ClipItem.isActive: Boolean get() = isProcessing

val VoiceSelectionUiState.speakers: List<*> get() = speakersList
val VoiceSelectionUiState.selectedSpeakerId: String? get() = selectedVoiceId

private fun CompletableDeferred<*>.done() {
    @Suppress("UNCHECKED_CAST")
    (this as CompletableDeferred<Any?>).complete(Unit)
}

/** Replaces the clone-sample state of the speaker [speakerId] in the list. */
fun SpeechViewModel.updateSample(speakerId: String, sample: CloneSampleStatus) {
    uiState.update { state ->
        state.copy(speakersList = state.speakersList.map {
            if (it is IdentifiedSpeaker && it.id == speakerId) it.copy(sample = sample) else it
        })
    }
}

/** Asks the backend to forget a speaker (ResumableTask kind 18), then reloads the speakers. */
fun SpeechViewModel.deleteSpeaker(speakerId: String) {
    CoroutineLauncher.launch(viewModelScope, null, null, ResumableTask(this, speakerId, null, 18), 3)
}

/** Asks which speaker to delete (the screen's dialog). */
fun SpeechViewModel.askToDeleteSpeaker(speakerId: String) {
    uiState.update { it.copy(showDeleteSpeakerDialog = true, speakerToDeleteId = speakerId) }
}

/**
 * SpeechViewModel's long-running jobs and messages: kinds 0 to 2 collect the upload's events, the
 * finished uploads and the requests to reload the speakers into UploadStateReducer; kind 6 tells
 * the learner that no voice is chosen.
 */
class StateUpdateJob(private val model: SpeechViewModel, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> model.uploads.uploadEvents.collect(UploadStateReducer(model, 1))
            1 -> model.uploads.finishedUploads.collect(UploadStateReducer(model, 0))
            2 -> model.uploads.refreshRequests.collect(UploadStateReducer(model, 3))
            6 -> model.eventChannel.send(model.context.getString(R.string.choose_a_voice_first))
            else -> throw IllegalStateException("StateUpdateJob kind $kind")
        }
    }
}

/**
 * With a message: tells the learner. Without: follows what the voice pushes store (MyApp's
 * settings): a newly linked batch of speakers reloads them (speaker_linking_and_quality_complete),
 * a prepared clone sample marks its speaker (voice_sample_prepared).
 */
class ErrorUpdateJob private constructor(private val model: SpeechViewModel, private val message: String?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    constructor(model: SpeechViewModel, completion: Continuation<*>?) : this(model, null, 0)

    constructor(model: SpeechViewModel, message: String, completion: Continuation<*>?) : this(model, message, 1)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            model.eventChannel.send(message!!)
            return
        }
        val settings = (model.context as? MyApp)?.getSettingsManager() ?: return
        val data = settings.dataStore(settings.context).data
        coroutineScope {
            launch {
                data.map { it[SettingsManager.LINKED_BATCH_KEY] }.distinctUntilChanged().drop(1)
                    .collect { model.uploads.refreshRequests.emit(true) }
            }
            launch {
                data.collect { prefs ->
                    for (speaker in model.uiState.value.speakersList) {
                        if (speaker !is IdentifiedSpeaker) continue
                        val status = prefs[SettingsManager.voiceSampleStatusKey(speaker.id)] ?: continue
                        if (speaker.sample?.status != status) {
                            model.updateSample(speaker.id, CloneSampleStatus(speaker.id, status, prefs[SettingsManager.voiceSampleMediaKey(speaker.id)]))
                        }
                    }
                }
            }
        }
    }
}

/** Stores the voice chosen in the state as the learner's voice: a predefined, an on-device or a cloned one. */
class VoiceConfirmationJob(private val model: SpeechViewModel, private val voiceId: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = model.uiState.value
        val type = when {
            state.predefinedVoices.any { it is PredefinedVoice && it.voiceId == voiceId } -> "predefined"
            state.onDeviceVoices.any { it is OnDeviceTtsVoice && it.voiceId == voiceId } -> "on_device"
            else -> "cloned"
        }
        val speed = state.temporarySelectedSpeedToken
        val error = try {
            val response = model.repository.updateUniversalVoiceSetting(UniversalVoiceSetting(type, voiceId, speed))
            if (response.isSuccessful) null
            else model.context.getString(R.string.api_error_3, response.code(), response.message(), response.errorBody()?.string())
        } catch (e: Exception) {
            model.context.getString(R.string.network_error, e.message)
        }
        model.uiState.update {
            if (error == null) {
                it.copy(currentConfirmationPhase = ConfirmationPhase.IDLE, confirmationStatusMessage = null, isCompilingVoiceSample = false,
                    confirmedCloudVoiceId = voiceId, confirmedCloudSpeedToken = speed)
            } else {
                it.copy(currentConfirmationPhase = ConfirmationPhase.IDLE, confirmationStatusMessage = null, isCompilingVoiceSample = false,
                    errorMessage = error)
            }
        }
    }
}

/**
 * The voice selection's setup (ResumableTask kind 16 starts 1 to 3 together and 8 once they are
 * done): 1 the predefined voices of the app's language, 2 the voice the learner has chosen, 3 the
 * speakers found in the learner's uploads; 8 selects the chosen voice, starts the device's
 * text-to-speech engine and asks for the clone samples' states (kind 17).
 */
class VoiceSetupTask(private val model: SpeechViewModel, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> try {
                val locale = (model.localeState.value as java.util.Locale).toLanguageTag()
                val response = model.repository.getPredefinedVoices(locale)
                if (response.isSuccessful) model.uiState.update { it.copy(predefinedVoices = response.body().orEmpty()) }
            } catch (e: Exception) {
                model.uiState.update { it.copy(errorMessage = model.context.getString(R.string.network_error, e.message)) }
            } finally {
                model.firstSetup.done()
            }
            2 -> try {
                val settings = model.repository.getVoiceSettings().body()
                if (settings != null) {
                    model.uiState.update {
                        it.copy(confirmedCloudVoiceId = settings.voiceId, confirmedCloudSpeedToken = settings.speed ?: it.confirmedCloudSpeedToken)
                    }
                }
            } catch (e: Exception) {
                model.uiState.update { it.copy(errorMessage = model.context.getString(R.string.network_error, e.message)) }
            } finally {
                model.secondSetup.done()
            }
            3 -> try {
                callSuspendLambda(ResumableTask(model, null, 19), scope)
            } finally {
                model.thirdSetup.done()
            }
            8 -> {
                model.uiState.update {
                    it.copy(isLoading = false, selectedVoiceId = it.selectedVoiceId ?: it.confirmedCloudVoiceId,
                        temporarySelectedSpeedToken = it.confirmedCloudSpeedToken)
                }
                if (model.textToSpeech == null) {
                    model.textToSpeech = TextToSpeech(model.context) { status -> onEngineReady(status) }
                }
                callSuspendLambda(ResumableTask(model, null, 17), scope)
            }
            else -> throw IllegalStateException("VoiceSetupTask kind $kind")
        }
    }

    /** The engine's voices become the on-device voices one can choose. */
    private fun onEngineReady(status: Int) {
        val tts = model.textToSpeech ?: return
        if (status != TextToSpeech.SUCCESS) return
        tts.setOnUtteranceProgressListener(model.listener)
        val engine = tts.defaultEngine ?: ""
        val voices = tts.voices.orEmpty().sortedBy { it.name }.map {
            OnDeviceTtsVoice(it.name, it.name, it.locale.toLanguageTag(), engine, it.quality, it.isNetworkConnectionRequired)
        }
        model.uiState.update { it.copy(onDeviceVoices = voices) }
        model.isReadyState.value = true
    }
}

/**
 * ResumableTask kind 17's work on the IO dispatcher once the learner is known: the voice settings,
 * so that a cloned voice the server has confirmed meanwhile shows as chosen.
 */
class VoiceSettingsTask(private val model: SpeechViewModel, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val response = model.repository.getVoiceSettings()
        response.body()?.voiceId?.let { id -> model.uiState.update { it.copy(confirmedCloudVoiceId = id) } }
        return response
    }
}

/** The end of an on-device voice's sample: nothing plays any more. */
class SpeechListener(private val model: SpeechViewModel) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) = Unit

    override fun onDone(utteranceId: String?) = finished()

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) = finished()

    private fun finished() {
        model.uiState.update { it.copy(currentPlayingOnDeviceTtsVoiceId = null, isOnDeviceTtsSamplePlaying = false) }
    }
}

/**
 * One run of speech from the recorder (SpeechDetector): the recorder stops, and the speech is
 * written as a 16-bit mono WAV file under filesDir/voice_cloning/user_recording, the recording's
 * status, then processed into a pending upload.
 */
fun SpeechViewModel.onSpeechRecorded(audio: ByteArray) {
    recorder?.stopRecording()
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
fun SpeechViewModel.addMedia(uri: Uri) {
    val mimeType = context.contentResolver.getType(uri)
        ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
        ?: "audio/*"
    viewModelScope.launch(Dispatchers.IO) { processMediaStub(false, mimeType, uri) }
}

/**
 * The block of sendVoiceRequest: uploads the pending recordings as the user's audio entries
 * (UploadCoroutine), then follows the backend's processing of them through the active upload
 * session: its status goes to UploadStateReducer (kind 1), a finished upload to kind 0, and the
 * speakers are reloaded.
 */
suspend fun SpeechViewModel.uploadPending() {
    coroutineScope { UploadCoroutine(this@uploadPending).upload(this) }
    val session = try {
        withContext(Dispatchers.IO) { repository.getActiveUploadSession().body() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        uiState.update { it.copy(errorMessage = context.getString(R.string.network_error, e.message)) }
        null
    } ?: return
    val uploadId = session.uploadId ?: return
    currentUploadId.value = uploadId
    val outcome = CompletableDeferred<UploadStatusEvent>()
    _uploadSM.value[uploadId] = outcome
    uploads.uploadEvents.emit(UploadStatusEvent(uploadId, session.progress, session.status ?: "IDLE", session.errorMessage))
    if (outcome.await().status == "SUCCESS") {
        _pendingUploads.value = emptyList()
        uploads.finishedUploads.emit(uploadId)
        uploads.refreshRequests.emit(true)
    }
}
