package app.ui;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.Modifier;

/**
 * Compose's padding modifiers (foundation.layout.PaddingKt) in the forms R8 left in the compiled
 * callers: sizes in dp as floats, and where a mask follows, the sides it marks are 0 (the default).
 */
public final class LinearInterpolation {
    private LinearInterpolation() {
    }

    public static Modifier padding(Modifier modifier, float all) {
        return ComposeJoins.paddingAll(modifier, all);
    }

    public static Modifier padding(Modifier modifier, float horizontal, float vertical) {
        return ComposeJoins.paddingSymmetric(modifier, horizontal, vertical);
    }

    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return ComposeJoins.padding(modifier, start, top, end, bottom);
    }

    public static Modifier paddingAll(Modifier modifier, float all) {
        return ComposeJoins.paddingAll(modifier, all);
    }

    public static Modifier withPadding(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return ComposeJoins.padding(modifier, start, top, end, bottom);
    }

    public static Modifier paddingEach(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return ComposeJoins.padding(modifier, start, top, end, bottom);
    }

    public static Modifier paddingDefaults(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return ComposeJoins.padding(modifier, start, top, end, bottom);
    }

    public static Modifier paddingEdges(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return ComposeJoins.padding(modifier, start, top, end, bottom);
    }

    public static Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical, int defaults) {
        return ComposeJoins.paddingSymmetric(modifier, horizontal, vertical);
    }

    public static Modifier paddingHV(Modifier modifier, float horizontal, float vertical, int defaults) {
        return ComposeJoins.paddingSymmetric(modifier, horizontal, vertical);
    }

    /** Content padding of value above and below (the sources' defaults mask 5 leaves the sides at 0). */
    public static PaddingValues create(int defaults, float value) {
        return ComposeJoins.paddingValues(0.0f, value);
    }

    public static Modifier P(Modifier modifier, float all) {
        return ComposeJoins.paddingAll(modifier, all);
    }

    /** The reader overlay's menu button content (ReaderJoins.MoreOptionsIcon). */
    public static final Object o = ReaderJoins.getMoreOptionsIcon();

    /** padding(paddingValues). */
    public static Modifier padding(Modifier modifier, PaddingValues padding) {
        return androidx.compose.foundation.layout.PaddingKt.padding(modifier, padding);
    }

    public static Modifier paddingEach(Modifier modifier, float start, float top, float end, float bottom) {
        return paddingEach(modifier, start, top, end, bottom, 0);
    }

    /** A title over its subtitle, in the item's styles (QuizContentLambda kind 2). */
    public static void labeledItem(String title, String subtitle, Modifier modifier, QuizJoins.ItemStyle style, androidx.compose.runtime.Composer composer, int changed) {
        QuizParts.LabeledItem(title, subtitle, modifier, style, composer, 0);
    }
}
