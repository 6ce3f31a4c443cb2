package app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** State of the voice model tab: the learner's identified speakers and their clone samples. */
data class VoiceModelUiState(
    val isLoading: Boolean = false,
    val speakers: List<SpeakerDto> = emptyList(),
    val sampleStatus: Map<String, CloneSampleStatus> = emptyMap(),
    val errorMessage: String? = null,
)

/**
 * The voice model tab: lists the speakers identified in the learner's uploads with the status of
 * each one's clone sample, deletes a speaker, and marks a sample ready when the voice_sample_prepared
 * push arrives.
 */
class VoiceModelViewModel(
    application: Application,
    private val repository: VoiceApi,
    private val userStore: ChatLoginState,
    private val settings: SettingsManager? = null,
) : AndroidViewModel(application) {
    private val _uiState = MutableStateFlow(VoiceModelUiState())
    val uiState: StateFlow<VoiceModelUiState> = _uiState

    init {
        refresh()
        // The push tasks store what the server reports: a newly linked batch of speakers, and
        // the clone samples prepared for them.
        settings?.let { manager ->
            viewModelScope.launch {
                manager.dataStore(manager.context).data.map { it[SettingsManager.LINKED_BATCH_KEY] }
                    .distinctUntilChanged().drop(1).collect { refresh() }
            }
            viewModelScope.launch {
                manager.dataStore(manager.context).data.collect { prefs ->
                    _uiState.value.speakers.forEach { speaker ->
                        val id = speaker.consistentSpeakerId
                        val status = prefs[SettingsManager.voiceSampleStatusKey(id)] ?: return@forEach
                        if (_uiState.value.sampleStatus[id]?.status != status) {
                            onSamplePrepared(id, status, prefs[SettingsManager.voiceSampleMediaKey(id)])
                        }
                    }
                }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val userId = userStore.userIdFlow().first() ?: return@launch
                val speakers = repository.listIdentifiedSpeakers(userId, null, null, null).body().orEmpty()
                val statuses = speakers.mapNotNull { speaker ->
                    repository.getVoiceCloneSampleStatus(speaker.consistentSpeakerId).body()?.let { speaker.consistentSpeakerId to it }
                }.toMap()
                _uiState.update { it.copy(speakers = speakers, sampleStatus = statuses) }
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = e.message) }
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun deleteSpeaker(speakerId: String) {
        viewModelScope.launch {
            try {
                val response = repository.deleteSpeaker(speakerId)
                if (!response.isSuccessful) _uiState.update { it.copy(errorMessage = response.errorBody()?.string()) }
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = e.message) }
            }
            refresh()
        }
    }

    /** The voice_sample_prepared push: the speaker's sample is ready. */
    fun onSamplePrepared(speakerId: String, status: String, mediaFileId: Int?) {
        _uiState.update {
            it.copy(sampleStatus = it.sampleStatus + (speakerId to CloneSampleStatus(speakerId, status, mediaFileId)))
        }
    }
}
