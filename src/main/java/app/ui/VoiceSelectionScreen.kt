package app.ui

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galtaza.R

/**
 * The voice_selection route (SeminarRatingSheet.Content): tabs for the predefined voices, the
 * learner's recordings (recorded with the VAD and uploaded) and the voice models made from them
 * (the identified speakers and their clone samples).
 */
class VoiceSelectionScreen {
    companion object {
        @Composable
        @JvmStatic
        fun Content(
            onNavigate: (String) -> Unit,
            selectedTab: Int,
            pagerState: PagerState,
            onTabSelected: (Int) -> Unit,
            onBack: () -> Unit,
            modifier: Modifier,
            speechViewModel: ViewModel?,
        ) {
            val application = LocalContext.current.applicationContext as Application
            val recordingVm = viewModel<VoiceRecordingViewModel>(factory = VoiceProviders.voiceSelectionFactory(application))
            val modelVm = viewModel<VoiceModelViewModel>(factory = VoiceProviders.voiceSelectionFactory(application))
            LaunchedEffect(selectedTab) { if (pagerState.currentPage != selectedTab) pagerState.scrollToPage(selectedTab) }
            LaunchedEffect(pagerState.currentPage) { if (pagerState.currentPage != selectedTab) onTabSelected(pagerState.currentPage) }
            Column(modifier.fillMaxSize()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onBack) { Text(stringResource(android.R.string.cancel)) }
                }
                val titles = listOf(R.string.voice_tab_voices, R.string.voice_tab_recording, R.string.voice_tab_models)
                TabRow(selectedTabIndex = selectedTab) {
                    titles.forEachIndexed { index, title ->
                        Tab(selected = index == selectedTab, onClick = { onTabSelected(index) }, text = { Text(stringResource(title)) })
                    }
                }
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                    when (page) {
                        0 -> VoicesTab(recordingVm)
                        1 -> RecordingTab(recordingVm)
                        else -> ModelsTab(modelVm, recordingVm, onNavigate)
                    }
                }
            }
        }

        @Composable
        private fun VoicesTab(vm: VoiceRecordingContext) {
            val state by vm.uiState.collectAsState()
            LazyColumn(Modifier.fillMaxSize().padding(8.dp)) {
                items(state.predefinedVoices.filterIsInstance<PredefinedVoice>()) { voice ->
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            vm.setVoice(voice.voiceId)
                            SpeechDetectorAction(vm, 9).execute()
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = voice.voiceId == state.confirmedCloudVoiceId, onClick = null)
                        Text(voice.name)
                    }
                }
                items(state.onDeviceVoices.filterIsInstance<OnDeviceTtsVoice>()) { voice ->
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            vm.setVoice(voice.voiceId)
                            SpeechDetectorAction(vm, 9).execute()
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = voice.voiceId == state.confirmedCloudVoiceId, onClick = null)
                        Text(stringResource(R.string.on_device_voice, voice.voiceName, voice.language))
                    }
                }
            }
        }

        @Composable
        private fun RecordingTab(vm: VoiceRecordingContext) {
            val state by vm.uiState.collectAsState()
            val recording by vm.recordingUiState.collectAsState()
            val pending by vm._pendingUploads.collectAsState()
            Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The microphone stays open from Record to Stop; each run of speech in between
                    // becomes a recording.
                    if (state.showAudioInputDialog) {
                        Button(onClick = vm::dismissDialog) { Text(stringResource(R.string.stop_recording)) }
                    } else {
                        val context = LocalContext.current
                        val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                            if (granted) vm.startRecording()
                        }
                        Button(onClick = {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) vm.startRecording()
                            else permission.launch(Manifest.permission.RECORD_AUDIO)
                        }) { Text(stringResource(R.string.record_voice)) }
                    }
                    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(vm::addMedia) }
                    OutlinedButton(onClick = { picker.launch("audio/*") }) { Text(stringResource(R.string.pick_audio_file)) }
                    Button(onClick = vm::sendVoiceRequest, enabled = pending.isNotEmpty() && !recording.isUploading) {
                        Text(stringResource(R.string.upload_recordings))
                    }
                }
                Text(state.recordingState.toString())
                pending.forEach { Text(it.file.name) }
                (state.processingMessage ?: recording.uploadStatusMessage ?: recording.loadingMessage)?.let { Text(it) }
                (state.errorMessage ?: recording.errorMessage)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        }

        @Composable
        private fun ModelsTab(vm: VoiceModelViewModel, recorder: VoiceRecordingContext, onNavigate: (String) -> Unit) {
            val state by vm.uiState.collectAsState()
            val selection by recorder.uiState.collectAsState()
            LazyColumn(Modifier.fillMaxSize().padding(8.dp)) {
                items(state.speakers) { speaker ->
                    Column(Modifier.fillMaxWidth().clickable {
                        onNavigate("speaker_review_screen?consistent_speaker_id=${speaker.consistentSpeakerId}")
                    }.padding(vertical = 8.dp)) {
                        Text(speaker.displayName ?: speaker.consistentSpeakerId, style = MaterialTheme.typography.titleMedium)
                        val status = state.sampleStatus[speaker.consistentSpeakerId]?.status ?: "none"
                        Text(stringResource(R.string.clone_sample_status, status))
                        Row {
                            // The cloned voice can be chosen once its sample is ready.
                            if (status == "ready") {
                                RadioButton(selected = selection.confirmedCloudVoiceId == speaker.consistentSpeakerId, onClick = {
                                    recorder.setVoice(speaker.consistentSpeakerId)
                                    SpeechDetectorAction(recorder, 4).execute()
                                })
                            }
                            TextButton(onClick = { vm.deleteSpeaker(speaker.consistentSpeakerId) }) { Text(stringResource(R.string.delete_speaker)) }
                        }
                    }
                }
            }
        }
    }
}
