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
}
