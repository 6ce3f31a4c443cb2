package app.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections' listOf under the name the sources call it by. */
public final class ListFactory {
    private ListFactory() {
    }

    public static <T> List<T> of(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> of(T element) {
        return CollectionsKt.listOf(element);
    }
}
