package app.ui;

import kotlin.text.StringsKt;

/** kotlin.text's replace under the name the sources call it by (all occurrences, case-sensitive). */
public final class StringUtilsKt {
    private StringUtilsKt() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
