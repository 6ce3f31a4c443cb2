/*
 * Applies audio generation results and playback errors from a flow to the view model's state. emit
 * routes each value by the kind byte: kind 0 goes to handleGeneration, which updates the generated
 * audio state and then the shared generation status, and any other kind updates the loading state
 * and may send a toast. Both paths cast the value, so a value of the wrong type throws.
 */
package app.ui

import app.ui.NarrationFlows as Flows
import app.ui.NarrationFlows.send
import app.ui.NarrationResult as SpeakerEntry
import app.ui.PlaybackError as ErrorBody
import app.ui.VoiceSamples as AudioState
import app.ui.VoiceSettingsViewModel as VoiceCloningViewModel
import com.galtaza.R
import com.galtaza.data.network.dto.WordTimestampNetwork as SpeakerSegment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class AudioGenerationHandler(
    private val viewModel: VoiceCloningViewModel,
    private val kind: Byte
) : FlowCollector<Any?> {
    /**
     * Drops the result without any update when the user value yields no request id, or when the
     * result's request id or voice id differs from the current ones, so a result for another
     * request or voice never touches the state.
     */
    suspend fun handleGeneration(result: SpeakerEntry) {
        val scope = viewModel.sharedState
        val stateFlow = viewModel.generatedUrlState
        val params = viewModel.params
        val context = viewModel.application
        val userInfo = viewModel.userRepository.current()
        val requestId = Flows.firstValue(userInfo)
        if (requestId != null) {
            val text = result.text
            val duration = result.duration
            if (result.requestId == requestId && result.voiceId == params.voiceId) {
                // The target is the selected item when the selection state holds one, and the view
                // model params otherwise; only its language is used.
                val selected = viewModel.selection.state.value as? SelectedItem
                val target = if (selected != null) selected.item as VoiceParams else params
                val language = result.language
                val sameLanguage = language == target.language
                val isKorean = Strings.matches(language, "ko", false)
                // A result counts as ready only with a non-null url and a duration other than -1;
                // the failure branch below stores -1, so -1 marks a failed entry.
                if (result.url != null && duration != -1) {
                    stateFlow.update { state ->
                        val current = if (sameLanguage) state.koreanAudio else state.otherAudio
                        val message1 = context.getString(R.string.play_generated_audio_ready)
                        val segments = result.segments?.map { seg ->
                            SpeakerSegment(seg.name, seg.start, seg.end, seg.color)
                        }
                        val entry3 = current.copy(result.url, text, duration, true, message1, segments)
                        // The last argument marks the fields that keep their current values.
                        if (isKorean) {
                            AudioState.copyOf(state, entry3, null, null, false, null, 30)
                        } else {
                            AudioState.copyOf(state, null, null, entry3, false, null, 27)
                        }
                    }
                    // The status update runs after the audio state update and clears both flags
                    // and the status message; on failure the same update carries the retry message
                    // instead.
                    scope.update { status ->
                        if (isKorean) {
                            GenerationStatus.copyOf(status, false, false, null, 12)
                        } else {
                            GenerationStatus.copyOf(status, false, false, null, 3)
                        }
                    }
                } else {
                    stateFlow.update { state ->
                        val current = if (isKorean) state.koreanAudio else state.otherAudio
                        val message2 = context.getString(R.string.something_went_wrong)
                        // Failure keeps the result text but clears the url and segments, sets the
                        // duration to -1 and the flag to false, and stores a generic error
                        // message.
                        val entry = current.copy(null, text, -1, false, message2, null)
                        if (isKorean) {
                            AudioState.copyOf(state, entry, null, null, false, null, 30)
                        } else {
                            AudioState.copyOf(state, null, null, entry, false, null, 27)
                        }
                    }
                    scope.update { status ->
                        if (isKorean) {
                            GenerationStatus.copyOf(
                                status,
                                false,
                                false,
                                context.getString(R.string.something_went_wrong_please_try_again_later),
                                12
                            )
                        } else {
                            GenerationStatus.copyOf(
                                status,
                                false,
                                false,
                                context.getString(R.string.something_went_wrong_please_try_again_later),
                                3
                            )
                        }
                    }
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> handleGeneration(value as SpeakerEntry)

            else -> {
                val message = value as ErrorBody
                // Any other kind clears the loading flag and copies the error's status and message
                // into the loading state before any toast is sent.
                viewModel.loadingState.update {
                    DeadlineEntry.copyOf(it, false, null, message.status, message.message, 130687)
                }
                // The toast is sent only when the error has a message.
                message.message?.let { msg ->
                    viewModel.toastChannel.send(viewModel.application.getString(R.string.playback_error, msg))
                }
            }
        }
    }
}
