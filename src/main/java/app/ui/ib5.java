package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;

/**
 * Modifier helpers under the minified name the consultation list uses: J materializes a modifier
 * (LayoutHelper), k makes it clickable (only the click is given: mask 15 leaves enabled, label and
 * role at their defaults), j is the rectangle shape.
 */
public final class ib5 {
    private ib5() {
    }

    public static final Shape j = RectangleShapeKt.getRectangleShape();

    public static Modifier J(Composer composer, Modifier modifier) {
        return LayoutHelper.materialize(composer, modifier);
    }

    public static Modifier k(int defaults, Function0 onClick, Modifier modifier, String onClickLabel, boolean enabled) {
        return ChatScreensJoins.clickable(modifier, onClick);
    }
}
