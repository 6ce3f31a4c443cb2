/*
 * Stores the arguments for one of two composable button calls and replays them when k runs: mode
 * 0, set by the first constructor, calls InputControls.inputButton with an InputState, and mode 1
 * calls SeminarRatingSheet.voiceSelectionButton with a VoiceSelectionUiState. Both branches pass
 * the stored ButtonContent and Modifier and return Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.in1;

import kotlin.Unit;

public final class ActionInvoker implements in1 {
    public final byte force;
    public final short changed;
    public final Modifier modifier;
    public final Object target;
    public final byte mode;
    public final ButtonContent state;

    public ActionInvoker(Modifier modifier, InputState inputState, ButtonContent buttonContent, int changed, int force) {
        this.mode = 0;
        this.modifier = modifier;
        this.target = inputState;
        this.state = buttonContent;
        // The int is narrowed to short, so only its low 16 bits are kept; force keeps only its low
        // 8 bits in the same way.
        this.changed = (short) changed;
        this.force = (byte) force;
    }

    public ActionInvoker(VoiceSelectionUiState voiceSelectionUiState, ButtonContent buttonContent, Modifier modifier2, int changed, int force) {
        this.mode = 1;
        this.target = voiceSelectionUiState;
        this.state = buttonContent;
        this.modifier = modifier2;
        this.changed = (short) changed;
        this.force = (byte) force;
    }

    /**
     * obj must be the Composer and obj2 an Integer, whose value is read but not used; the stored
     * changed flags get bit 0 set before Flags.updateFlags, so for example changed 4 becomes 5.
     */
    @Override
    public final Object k(Object obj, Object obj2) {
        byte mode = this.mode;
        Object target = this.target;
        Modifier modifier = this.modifier;
        short changed = this.changed;
        byte force = this.force;
        switch (mode) {
            case 0:
                InputState inputState = (InputState) target;
                ((Integer) obj2).intValue();
                int inputFlags = Flags.updateFlags(changed | 1);
                InputControls.inputButton(modifier, inputState, this.state, (Composer) obj, inputFlags, force);
                return Unit.INSTANCE;
            default:
                VoiceSelectionUiState voiceSelectionUiState = (VoiceSelectionUiState) target;
                ((Integer) obj2).intValue();
                int voiceFlags = Flags.updateFlags(changed | 1);
                SeminarRatingSheet.voiceSelectionButton(voiceSelectionUiState, this.state, modifier, (Composer) obj, voiceFlags, force);
                return Unit.INSTANCE;
        }
    }
}
