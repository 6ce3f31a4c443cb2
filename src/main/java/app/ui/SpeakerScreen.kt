/*
 * Draws one speaker's review. A header row lets the user leave or pick this speaker as the voice.
 * A quality card appears when the profile carries an overall status, then any error, the bulk
 * actions on the selected segments, and the segment list. The screen reads the view model's UI
 * state and its media player's state, and sends every user action back to that view model, which
 * holds the segments, the selection and the progress flags.
 */
package app.ui

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galtaza.R

/**
 * The speaker_review_screen route: one identified speaker's segments (play, include or leave out,
 * restore to studio quality, delete, move to a new speaker), the speaker's quality, and the choice
 * of this speaker as the learner's voice.
 */
object SpeakerScreen {
    @Composable
    @JvmStatic
    fun Content(
        modifier: Modifier,
        consistentSpeakerId: String,
        onSelect: (String, Boolean) -> Unit,
        onBack: () -> Unit,
        viewModel: SpeakerProfileViewModel? = null,
    ) {
        val application = LocalContext.current.applicationContext as Application
        // A view model passed in is used first. Otherwise one is keyed by the speaker id, so each
        // speaker gets its own instance from the review factory, and the same id reuses that
        // instance.
        val vm = viewModel ?: viewModel(key = consistentSpeakerId, factory = VoiceProviders.speakerReviewFactory(application, consistentSpeakerId))
        val state by vm.uiState.collectAsState()
        val playing by vm.mediaPlayer.state.collectAsState()
        Column(modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onBack) { Text(stringResource(android.R.string.cancel)) }
                // Hands back the id with the hasSpeakerDataChanged flag, read from the state when
                // the button is clicked.
                Button(onClick = { onSelect(consistentSpeakerId, state.hasSpeakerDataChanged) }) {
                    Text(stringResource(R.string.use_this_voice))
                }
            }
            Text(consistentSpeakerId, style = MaterialTheme.typography.titleMedium)
            // The card shows only for a SpeakerQuality profile with a non-null overall status.
            val quality = state.speakerProfile as? SpeakerQuality
            if (quality?.overallQualityStatus != null) {
                // The status is matched to a VoiceQuality by exact name, giving null when nothing
                // matches. hasEffectiveSpeech is false for a duration of 0f or null.
                VoiceQualityViews.VoiceQualityCard(
                    quality = VoiceQuality.entries.firstOrNull { it.name == quality.overallQualityStatus },
                    duration = quality.totalEffectiveSpeechDuration,
                    clarity = quality.avgSnrDb,
                    clippedPercent = null,
                    lowEnergyPercent = null,
                    highEnergyPercent = null,
                    silentPercent = null,
                    hasEffectiveSpeech = (quality.totalEffectiveSpeechDuration ?: 0f) > 0f,
                )
            }
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both bulk actions use the view model's selection and stay disabled while it is
                // empty.
                OutlinedButton(onClick = vm::deleteSelectedSegments, enabled = state.selectedSegmentIds.isNotEmpty()) {
                    Text(stringResource(R.string.delete_selected))
                }
                OutlinedButton(onClick = vm::reassignSelectedToNewSpeaker, enabled = state.selectedSegmentIds.isNotEmpty()) {
                    Text(stringResource(R.string.create_new_speaker))
                }
                // The suspend preparation runs in a scope tied to this composable, so leaving the
                // screen cancels it.
                val scope = rememberCoroutineScope()
                OutlinedButton(onClick = { scope.launch { vm.prepareVoiceSample(consistentSpeakerId) } }, enabled = state.segments.isNotEmpty()) {
                    Text(stringResource(R.string.prepare_clone_sample))
                }
            }
            // The selection holds segment ids, but the list marks clips by file name, so the ids
            // become the set of those segments' files.
            val selectedFiles = state.segments.filter { it.id in state.selectedSegmentIds }.map { it.fileName }.toSet()
            // The playing clip is the one whose "segment_" plus id equals the player's mediaId;
            // segment_7 marks id 7. The studio toggle flips useStudio when a studio version exists
            // and otherwise asks for a restore.
            SegmentListViews.renderSegmentList(
                clips = state.segments,
                playingFileName = state.segments.firstOrNull { "segment_${it.id}" == playing.mediaId }?.fileName,
                selectedFiles = selectedFiles,
                isDeleting = state.isDeletingSegments,
                isConfirming = state.isCreatingSpeaker,
                isToggling = state.isSegmentActionInProgress,
                isLoading = state.isLoading,
                isRecalculating = state.isReassigningSegments,
                recalculationMessage = state.segmentActionMessage,
                onPlay = vm::playSegment,
                onToggleStudio = { clip ->
                    if (clip.hasStudioVersion) vm.editSegment(clip, SegmentUpdate(useStudio = !clip.useStudio))
                    else vm.restoreSegment(clip)
                },
                onSelect = vm::toggleSegmentSelection,
                processingFiles = state.segments.filter { it.isUpdating }.map { it.fileName }.toSet(),
            )
        }
    }
}
