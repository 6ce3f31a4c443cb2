package app.ui;

import kotlin.text.StringsKt;

/** kotlin.text's string helpers (StringsKt), as the compiled callers use them. */
public final class StringSplitter {
    private StringSplitter() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** Intrinsics.areEqual on two strings, null-safe. */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static char lastChar(CharSequence text) {
        return StringsKt.last(text);
    }

    public static char firstChar(CharSequence text) {
        return StringsKt.first(text);
    }

    public static boolean isBlankText(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static CharSequence trimmed(String text) {
        return kotlin.text.StringsKt.trim(text);
    }

    /** Whether text ends with suffix (the arguments in the compiled order: suffix first). */
    public static boolean hasSuffix(String suffix, String text) {
        return text.endsWith(suffix);
    }

    public static String stripPrefix(String text, String prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }

    /** kotlin.text's split on any of the delimiters, keeping empty parts. */
    public static java.util.List<String> split(String text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
}
