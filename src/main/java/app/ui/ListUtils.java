package app.ui;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;

/** Kotlin's array helpers (ArraysKt, CollectionsKt), as the compiled callers use them. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> Set<T> toSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }

    public static <T> List<T> toList(T[] elements) {
        return ArraysKt.toList(elements);
    }

    public static <T> List<T> listOf(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
