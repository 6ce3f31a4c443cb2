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

    /** cultural_inheritor_details' screen function (MentorProfileScreen) as the route adapter calls it. */
    public static void showProfile(androidx.compose.ui.Modifier modifier, ButtonContent onBack, UserProfile profile, Object introPlayer,
            TwoArgCallback onBook, TwoArgCallback onMessage, UiAction onReport, androidx.compose.runtime.Composer composer, int changed) {
        MentorScreensKt.MentorProfileScreen(modifier, onBack, profile, introPlayer, onBook, onMessage, onReport, composer, changed);
    }

    /** The calendar icon, built on first use by the screen that draws it. */
    public static androidx.compose.ui.graphics.vector.ImageVector calendarIcon;

    /** An icon, a label and a value in a row (LessonScreens' InfoRow); color 0 is the theme's. */
    public static void infoRow(androidx.compose.ui.graphics.vector.ImageVector icon, String label, String value, long color,
            androidx.compose.runtime.Composer composer, int changed) {
        LessonScreensKt.InfoRow(icon, label, value, color, composer, 0);
    }

    /** material3's IconButton, under QuizContentLambda's name for it. */
    public static void iconButton(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, Object colors, Object content,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        e(onClick, modifier, enabled, colors, content, composer, changed, defaults);
    }

    /** The mini player's expand arrow. */
    public static androidx.compose.ui.graphics.vector.ImageVector expandIcon() {
        return QuizParts.expandIcon();
    }
}
