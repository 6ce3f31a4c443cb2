package app.ui;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the name the sources call it by: equality that treats two nulls as equal. */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
