package app.ui;

import java.util.regex.Pattern;

/** Kotlin's check that a text reads as a floating-point number (ScreenFloatValueRegEx). */
public final class NumberParsing {
    private static final Pattern FLOAT = Pattern.compile("[\\x00-\\x20]*[+-]?(NaN|Infinity|((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)[fFdD]?)[\\x00-\\x20]*");

    private NumberParsing() {
    }

    public static boolean looksLikeFloat(String text) {
        return FLOAT.matcher(text).matches();
    }
}
