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

    /** material3's IconButton (onClick, modifier, enabled, colours, content); default mask bit 2 leaves it enabled. */
    public static void e(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, Object colors, Object content,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ReaderJoins.IconButtonJoin(onClick, modifier == null ? EmptyModifier.INSTANCE : modifier, (defaults & 4) != 0 || enabled, content, composer, 0);
    }
}
