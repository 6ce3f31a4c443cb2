package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galtaza.R

/*
 * The voice selection's pieces that SeminarRatingSheet.voiceOption and voiceSelectionButton draw
 * (their restart lambdas are ContentLambda and ActionInvoker), and edit_profile's input button
 * (InputControls.inputButton, ActionInvoker's other mode).
 */

/**
 * An on-device text-to-speech voice: chosen on a tap, with a button that plays a sample of it (or
 * stops the sample that plays).
 */
@Composable
fun VoiceOptionRow(voice: OnDeviceTtsVoice, selected: Boolean, onSelect: ClickAction, playing: Boolean, onPreview: in1, modifier: Modifier) {
    Row(modifier.fillMaxWidth().clickable { onSelect.invoke(voice.voiceId) }, verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = null)
        Text(stringResource(R.string.on_device_voice, voice.voiceName, voice.language))
        TextButton(onClick = { onPreview.invoke(voice.voiceId, voice.voiceName) }) { Text(if (playing) "\u25A0" else "\u25B6") }
    }
}

/**
 * Stores the chosen voice as the learner's ([onConfirm]); while a choice is stored, it says so and
 * waits. Nothing to store when the chosen voice is the stored one.
 */
@Composable
fun VoiceSelectionButton(state: VoiceSelectionUiState, onConfirm: ButtonContent, modifier: Modifier) {
    val busy = state.currentConfirmationPhase != ConfirmationPhase.IDLE
    Button(
        onClick = { onConfirm.execute() },
        enabled = !busy && state.selectedVoiceId != null && state.selectedVoiceId != state.confirmedCloudVoiceId,
        modifier = modifier,
    ) {
        Text(if (busy) stringResource(R.string.initiating_voice_selection) else stringResource(R.string.use_this_voice))
    }
}

/** edit_profile's password form's submit button: runs [onSubmit] unless a change is under way, and says how it stands. */
@Composable
fun InputButton(modifier: Modifier, form: InputState, onSubmit: ButtonContent) {
    val status = form.passwordStatus.collectAsState().value
    Button(onClick = { onSubmit.execute() }, enabled = status != PasswordChangeStatus.PASSWORD_CHANGING, modifier = modifier) {
        Text(stringResource(R.string.submit))
    }
}
