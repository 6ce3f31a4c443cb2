package app.ui;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's collection helpers (CollectionsKt), as the compiled callers use them. */
public final class SetUtilsKt {
    private SetUtilsKt() {
    }

    public static <T> T first(List<T> list) {
        return CollectionsKt.first(list);
    }

    /** joinToString; a null prefix or postfix stands for "" and a null transform for toString (the last value is the compiled defaults mask). */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static <T> List<T> drop(Iterable<T> items, int count) {
        return CollectionsKt.drop(items, count);
    }

    public static <T> List<T> take(Iterable<T> items, int count) {
        return CollectionsKt.take(items, count);
    }

    public static <T> boolean contains(Iterable<T> items, T element) {
        return CollectionsKt.contains(items, element);
    }

    public static <T> List<T> toMutableList(Collection<T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> List<T> distinct(Iterable<T> items) {
        return CollectionsKt.distinct(items);
    }
}
