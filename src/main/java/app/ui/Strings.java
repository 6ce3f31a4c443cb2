package app.ui;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics checks, as the compiled callers use them. */
public final class Strings {
    private Strings() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
