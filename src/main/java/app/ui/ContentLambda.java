/*
 * Captures the arguments of SeminarRatingSheet.voiceOption and replays that call when k runs with
 * a Composer and an Integer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.in1;

import kotlin.Unit;

public final class ContentLambda implements in1 {
    public final boolean clickable;
    public final boolean enabled;
    public final ClickAction shape;
    public final OnDeviceTtsVoice content;
    public final in1 action;
    public final Modifier preview;

    public ContentLambda(OnDeviceTtsVoice onDeviceTtsVoice, boolean z, ClickAction clickAction, boolean z2, in1 action, Modifier modifier2, int i) {
        this.content = onDeviceTtsVoice;
        this.enabled = z;
        this.shape = clickAction;
        this.clickable = z2;
        this.action = action;
        this.preview = modifier2;
    }

    /**
     * The Integer argument is unboxed but ignored. Flags are always built from the constant 1
     * rather than from any captured value, and the method returns Unit.
     */
    @Override
    public final Object k(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int changed = Flags.updateFlags(1);
        SeminarRatingSheet.voiceOption(this.content, this.enabled, this.shape, this.clickable, this.action, this.preview, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
