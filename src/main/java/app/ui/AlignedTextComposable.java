package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

/**
 * material3's Text in the form R8 left in the consultation list: text, modifier, color, fontSize,
 * fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
 * minLines, style, then the composer, two changed masks and the default mask, whose bits stand for
 * Text's own parameters (1 modifier, 2 color, 3 fontSize, 4 fontStyle, 5 fontWeight, 7
 * letterSpacing, 9 textAlign, 10 lineHeight, 11 overflow, 12 softWrap, 13 maxLines, 14 minLines,
 * 16 style).
 */
public final class AlignedTextComposable {
    private AlignedTextComposable() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, FontWeight fontWeight,
            long letterSpacing, TextAlignValue textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        ChatScreensJoins.TextAlignedJoin(text,
                (defaults & 2) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier,
                (defaults & 4) != 0 ? 0L : color,
                (defaults & 8) != 0 ? 0L : fontSize,
                (defaults & 16) != 0 ? null : fontStyle,
                (defaults & 32) != 0 ? null : fontWeight,
                (defaults & 128) != 0 ? 0L : letterSpacing,
                (defaults & 512) != 0 || textAlign == null ? 0 : textAlign.value,
                (defaults & 1024) != 0 ? 0L : lineHeight,
                (defaults & 2048) != 0 ? 1 : overflow,
                (defaults & 4096) != 0 || softWrap,
                (defaults & 8192) != 0 ? Integer.MAX_VALUE : maxLines,
                (defaults & 16384) != 0 ? 1 : minLines,
                (defaults & 65536) != 0 ? null : style,
                composer, 0, 0);
    }
}
