package app.ui;

import java.util.List;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics checks, as the compiled callers use them. */
public final class Strings {
    private Strings() {
    }

    /** Whether the text starts with the prefix (StringsKt.startsWith with its ignoreCase). */
    public static boolean matches(String text, String prefix, boolean ignoreCase) {
        return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** The entries of an enum, in declaration order, as an unmodifiable list (Kotlin's enumEntries). */
    public static <E extends Enum<E>> ConversationList<E> enumEntries(E[] values) {
        return new ConversationList<>((List<E>) EnumEntriesKt.enumEntries(values));
    }
}
