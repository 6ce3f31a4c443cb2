package app.ui;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics.areEqual (== on objects) under the names the sources call it by. */
public final class Equality {
    private Equality() {
    }

    public static boolean same(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
