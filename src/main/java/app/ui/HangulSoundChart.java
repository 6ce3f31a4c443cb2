package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The Hangul sound chart (ReaderViewsKt.HangulChartContent) in the form the sources call it by:
 * changed bits, the action on a consonant, the action on a vowel, the composer, the modifier.
 */
public final class HangulSoundChart {
    private HangulSoundChart() {
    }

    public static void content(int changed, ClickAction onConsonant, ClickAction onVowel, Composer composer, Modifier modifier) {
        ReaderViewsKt.HangulChartContent(onConsonant, onVowel, modifier == null ? EmptyModifier.INSTANCE : modifier, composer, 0);
    }
}
