package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * foundation's LazyColumn in the argument order R8 left in the consultation list: changed mask,
 * default mask, state, vertical arrangement, horizontal alignment, fling behaviour, the list
 * content, the composer, overscroll effect, modifier, content padding, reverse layout. The list
 * gives the content, the modifier and the padding; the others stay at their defaults.
 */
public final class LazyColumnComposable {
    private LazyColumnComposable() {
    }

    public static void lazyColumn(int changed, int defaults, Object state, Object verticalArrangement, Object horizontalAlignment, Object flingBehavior,
            Function1 content, Composer composer, Object overscrollEffect, Modifier modifier, PaddingValues contentPadding, boolean reverseLayout) {
        ChatScreensJoins.LazyColumnJoin(modifier == null ? EmptyModifier.INSTANCE : modifier, contentPadding, reverseLayout, content, composer, 0);
    }
}
