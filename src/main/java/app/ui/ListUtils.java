/*
 * Static forms of Kotlin and Java collection helpers for Java callers: array-to-set and
 * array-to-list conversions, a bounds-checked list lookup, and a sort that returns a new list.
 */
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

    public static <T> List<T> asList(T[] elements) {
        return java.util.Arrays.asList(elements);
    }

    /**
     * The index comes before the list. An index outside the list gives null instead of throwing:
     * index 3 on a three-item list fails index < 3, so the result is null.
     */
    public static <T> T getOrNull(int index, List<T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> List<T> sortWith(Iterable<T> items, java.util.Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }
}
