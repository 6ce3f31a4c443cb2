/*
 * Draws the voice selection screen from a SpeechViewModel's state flows: uiState (a
 * VoiceSelectionUiState) drives the tabs, the delete dialog and most messages, while _uiState and
 * voiceListState feed the recording tab's upload controls. A tab row and a HorizontalPager show
 * the same three pages and are kept in step in both directions. User actions reach the view model
 * either through its methods (setVoice, addMedia, deleteSpeaker, askToDeleteSpeaker, clearError)
 * or through SpeechDetectorAction and VoicePreviewLambda objects chosen by a kind number. One-off
 * texts from the view model's eventFlow are shown next to the back button.
 */
package app.ui

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galtaza.R

/**
 * The voice_selection route (SeminarRatingSheet.Content) on its SpeechViewModel: tabs for the
 * voices one can choose (predefined and on-device), the learner's recordings and files (recorded
 * with the VAD, uploaded) and the voice models made from them (the identified speakers, their
 * clone samples, the cloned voice).
 */
class VoiceSelectionScreen {
    companion object {
        /**
         * The caller owns selectedTab and pagerState; this function only reports tab changes
         * through onTabSelected.
         */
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
            // A passed model is used only if it is a SpeechViewModel; null or any other ViewModel
            // falls back to one made by ViewModelFactory kind 10.
            val vm = speechViewModel as? SpeechViewModel
                ?: viewModel<SpeechViewModel>(factory = ViewModelFactory(application, 10))
            // Each emission of uiState recomposes the screen with the new state.
            val state by vm.uiState.collectAsState()
            var message by remember { mutableStateOf<String?>(null) }
            // Each text received replaces the previous one, so only the latest is shown, and it
            // stays until the next arrives; the loop ends when vm changes or the screen leaves
            // composition.
            LaunchedEffect(vm) { for (text in vm.eventFlow) message = text }
            // Both effects compare page and tab first, so a change from one side does not bounce
            // back: tapping tab 2 sets selectedTab to 2, the pager scrolls to page 2, and the
            // second effect then finds 2 equal to 2 and calls nothing.
            LaunchedEffect(selectedTab) { if (pagerState.currentPage != selectedTab) pagerState.scrollToPage(selectedTab) }
            // A swipe changes currentPage, and the new page is reported so the caller can update
            // selectedTab.
            LaunchedEffect(pagerState.currentPage) { if (pagerState.currentPage != selectedTab) onTabSelected(pagerState.currentPage) }
            Column(modifier.fillMaxSize()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onBack) { Text(stringResource(android.R.string.cancel)) }
                    message?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
                // The order of these titles must match the pager's pages: 0 is voices, 1 is
                // recording, and any other page draws the models tab.
                val titles = listOf(R.string.voice_tab_voices, R.string.voice_tab_recording, R.string.voice_tab_models)
                TabRow(selectedTabIndex = selectedTab) {
                    titles.forEachIndexed { index, title ->
                        Tab(selected = index == selectedTab, onClick = { onTabSelected(index) }, text = { Text(stringResource(title)) })
                    }
                }
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                    when (page) {
                        0 -> VoicesTab(vm, state)
                        1 -> RecordingTab(vm, state)
                        else -> ModelsTab(vm, state, onNavigate)
                    }
                }
            }
            // Confirming deletes speakerToDeleteId when it is non-null and then calls clearError;
            // cancelling and dismissing call only clearError.
            if (state.showDeleteSpeakerDialog) {
                AlertDialog(
                    onDismissRequest = vm::clearError,
                    confirmButton = {
                        TextButton(onClick = {
                            state.speakerToDeleteId?.let(vm::deleteSpeaker)
                            vm.clearError()
                        }) { Text(stringResource(R.string.delete_speaker)) }
                    },
                    dismissButton = { TextButton(onClick = vm::clearError) { Text(stringResource(android.R.string.cancel)) } },
                    text = { Text(state.speakerToDeleteId ?: "") },
                )
            }
        }

        @Composable
        private fun VoicesTab(vm: SpeechViewModel, state: VoiceSelectionUiState) {
            // A new adapter is made on each recomposition; its k forwards both arguments unchanged
            // to VoicePreviewLambda kind 1, while predefined voices use kind 0 with the voice id
            // and sample URL.
            val preview = object : in1 {
                override fun k(first: Any?, second: Any?): Any? = VoicePreviewLambda(vm, 1).invoke(first, second)
            }
            Column(Modifier.fillMaxSize().padding(8.dp)) {
                // A tap chooses a voice; the button stores it as the learner's.
                SeminarRatingSheet.voiceSelectionButton(state, SpeechDetectorAction(vm, 9), Modifier, currentComposer, 0, 0)
                LazyColumn(Modifier.fillMaxSize()) {
                    // Predefined voices come first and on-device voices after them in the same
                    // list; filterIsInstance drops any entry of another type.
                    items(state.predefinedVoices.filterIsInstance<PredefinedVoice>()) { voice ->
                        Row(Modifier.fillMaxWidth().clickable { vm.setVoice(voice.voiceId) }, verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = voice.voiceId == state.selectedVoiceId, onClick = null)
                            Text(voice.name)
                            // The play button appears only for voices that have a sampleUrl.
                            voice.sampleUrl?.let { url -> TextButton(onClick = { VoicePreviewLambda(vm, 0).invoke(voice.voiceId, url) }) { Text("\u25B6") } }
                        }
                    }
                    items(state.onDeviceVoices.filterIsInstance<OnDeviceTtsVoice>()) { voice ->
                        val playing = state.isOnDeviceTtsSamplePlaying && state.currentPlayingOnDeviceTtsVoiceId == voice.voiceId
                        // The argument is cast to String, so a non-String value throws
                        // ClassCastException.
                        SeminarRatingSheet.voiceOption(voice, voice.voiceId == state.selectedVoiceId, ClickAction { vm.setVoice(it as String) },
                            playing, preview, Modifier, currentComposer, 0)
                    }
                }
            }
        }

        @Composable
        private fun RecordingTab(vm: SpeechViewModel, state: VoiceSelectionUiState) {
            // A second state that holds the upload fields (isUploading, the upload and loading
            // messages, errorMessage), separate from the selection state.
            val recording by vm._uiState.collectAsState()
            val pending by vm.voiceListState.collectAsState()
            Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The microphone stays open from Record until the speech ends or Stop.
                    if (state.showAudioInputDialog) {
                        // While showAudioInputDialog is set, the button runs SpeechDetectorAction
                        // kind 3 and then kind 12 on one click.
                        Button(onClick = {
                            SpeechDetectorAction(vm, 3).execute()
                            SpeechDetectorAction(vm, 12).execute()
                        }) { Text(stringResource(R.string.stop_recording)) }
                    } else {
                        val context = LocalContext.current
                        // Kinds 6 then 2; shared by the direct path and the permission callback so
                        // recording starts the same way in both cases.
                        val start = {
                            SpeechDetectorAction(vm, 6).execute()
                            SpeechDetectorAction(vm, 2).execute()
                        }
                        // Created whether or not permission is granted; a denial does nothing and
                        // shows no message.
                        val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                            if (granted) start()
                        }
                        // With RECORD_AUDIO already granted, recording starts at once; otherwise
                        // the system request opens, and start runs only if the user grants it.
                        Button(onClick = {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) start()
                            else permission.launch(Manifest.permission.RECORD_AUDIO)
                        }) { Text(stringResource(R.string.record_voice)) }
                    }
                    // GetContent yields null when the user backs out, and let then skips addMedia.
                    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(vm::addMedia) }
                    OutlinedButton(onClick = { picker.launch("audio/*") }) { Text(stringResource(R.string.pick_audio_file)) }
                    // Enabled only while at least one entry is pending and no upload runs; for
                    // example, two pending files with isUploading true leave the button disabled.
                    Button(onClick = { SpeechDetectorAction(vm, 10).execute() }, enabled = pending.isNotEmpty() && !recording.isUploading) {
                        Text(stringResource(R.string.upload_recordings))
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(state.recordingState.toString())
                    // The play (kind 0) and redo (kind 1) buttons appear only once
                    // recordedFilePath is non-null.
                    if (vm.recordedFilePath != null) {
                        TextButton(onClick = { SpeechDetectorAction(vm, 0).execute() }) { Text("\u25B6") }
                        TextButton(onClick = { SpeechDetectorAction(vm, 1).execute() }) { Text("\u21BA") }
                    }
                }
                // Only each pending entry's file name is listed. Below it, the status line shows
                // the first non-null of processingMessage, uploadStatusMessage and loadingMessage,
                // and the error line prefers the selection state's error to the upload state's.
                pending.forEach { Text(it.file.name) }
                (state.processingMessage ?: recording.uploadStatusMessage ?: recording.loadingMessage)?.let { Text(it) }
                (state.errorMessage ?: recording.errorMessage)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        }

        @Composable
        private fun ModelsTab(vm: SpeechViewModel, state: VoiceSelectionUiState, onNavigate: (String) -> Unit) {
            LazyColumn(Modifier.fillMaxSize().padding(8.dp)) {
                // Only IdentifiedSpeaker entries of speakersList are drawn.
                items(state.speakersList.filterIsInstance<IdentifiedSpeaker>()) { speaker ->
                    Column(Modifier.fillMaxWidth().clickable {
                        // The speaker id is put into the route query as it stands.
                        onNavigate("speaker_review_screen?consistent_speaker_id=${speaker.id}")
                    }.padding(vertical = 8.dp)) {
                        // Falls back to the speaker's id when there is no display name.
                        Text(speaker.speaker.displayName ?: speaker.id, style = MaterialTheme.typography.titleMedium)
                        // "none" stands for a speaker with no sample or a sample with no status.
                        val status = speaker.sample?.status ?: "none"
                        Text(stringResource(R.string.clone_sample_status, status))
                        Row {
                            // The cloned voice can be chosen once its sample is ready.
                            if (status == "ready") {
                                // The radio appears only when the status is exactly "ready" and is
                                // selected when this speaker is the confirmed cloud voice; tapping
                                // it sets the voice first and then runs SpeechDetectorAction kind
                                // 4.
                                RadioButton(selected = state.confirmedCloudVoiceId == speaker.id, onClick = {
                                    vm.setVoice(speaker.id)
                                    SpeechDetectorAction(vm, 4).execute()
                                })
                            }
                            // Only asks for deletion; the dialog's confirm button above does the
                            // delete.
                            TextButton(onClick = { vm.askToDeleteSpeaker(speaker.id) }) { Text(stringResource(R.string.delete_speaker)) }
                        }
                    }
                }
            }
        }
    }
}
