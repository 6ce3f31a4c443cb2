/*
 * Forwards every argument unchanged and in the same order to TextComposable.text, so both names
 * draw identical text.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

/** material3's Text (see TextComposable) under the name some sources call it by. */
public final class TextViews {
    private TextViews() {
    }

    /**
     * The trailing composer, changed, changed1 and defaults are Compose's bookkeeping bits; they
     * pass through untouched, so this signature must keep matching TextComposable.text's parameter
     * order.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, FontWeight fontWeight,
            long letterSpacing, TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        TextComposable.text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
