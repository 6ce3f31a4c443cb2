package app.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** An R8-merged facade of library helpers; here Kotlin's listOf(element). */
public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOfOne(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** kotlin.collections' failure for an index that went past Int.MAX_VALUE. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
