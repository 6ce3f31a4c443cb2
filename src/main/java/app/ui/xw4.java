package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The Hangul sound chart (ReaderViewsKt.HangulChartContent) under the minified name the sources call it by:
 * changed bits, the action on a consonant, the action on a vowel, the composer, the modifier.
 */
public final class xw4 {
    private xw4() {
    }

    public static void f(int changed, ClickAction onConsonant, ClickAction onVowel, Composer composer, Modifier modifier) {
        ReaderViewsKt.HangulChartContent(onConsonant, onVowel, modifier == null ? EmptyModifier.INSTANCE : modifier, composer, 0);
    }
}
