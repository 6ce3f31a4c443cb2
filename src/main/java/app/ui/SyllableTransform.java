package app.ui;

import com.galtaza.MyApp;

import kotlin.Unit;

/**
 * The actions of the Hangul sound chart (ReaderScreenLambda kind 6): a tap on a consonant (kind 0,
 * built with the reader that owns the chart, or none) or on a vowel (kind 19) plays the jamo's
 * sound (R.raw.hangul_*) on the app's audio controller.
 */
public final class SyllableTransform implements ClickAction {
    public final Object owner;
    public final byte kind;

    public SyllableTransform(Object owner) {
        this.owner = owner;
        this.kind = 0;
    }

    public SyllableTransform(byte kind) {
        this.owner = null;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        PhonemeItem item = (PhonemeItem) value;
        if (owner instanceof VoiceSettingsViewModel) {
            ((VoiceSettingsViewModel) owner).playPhoneme(item);
        } else {
            ProgressTracker.getInstance(MyApp.appContext).play("android.resource://" + MyApp.appContext.getPackageName() + "/" + item.sound,
                    "hangul_" + item.jamo, 0L);
        }
        return Unit.INSTANCE;
    }
}
