package app.ui;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * foundation's LazyColumn as the sources call it (R8 merged it under this name): the changed bits
 * and the defaults mask first, then the state, arrangement, alignment, fling behaviour, the list's
 * content, the composer, the list's LazyListState (the third slot stays null in the callers), the
 * modifier, the content padding and reverseLayout. Left-out (null) arguments take LazyColumn's defaults.
 */
public final class SeminarListScreen {
    private SeminarListScreen() {
    }

    public static void Screen(int changed, int defaults, LazyListState state, Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            FlingBehavior fling, Function1 content, Composer composer, Object listState, Modifier modifier, PaddingValues padding, boolean reverse) {
        lazyList(changed, defaults, state, arrangement, alignment, fling, content, composer, listState, modifier, padding, reverse);
    }

    public static void lazyList(int changed, int defaults, LazyListState state, Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            FlingBehavior fling, Function1 content, Composer composer, Object listState, Modifier modifier, PaddingValues padding, boolean reverse) {
        if (state == null && listState instanceof LazyListState) {
            state = (LazyListState) listState;
        }
        int mask = (modifier == null ? 1 : 0) | (state == null ? 2 : 0) | (padding == null ? 4 : 0) | (arrangement == null ? 16 : 0)
                | (alignment == null ? 32 : 0) | (fling == null ? 64 : 0) | 128 | 256;
        LazyDslKt.LazyColumn(modifier, state, padding, reverse, arrangement, alignment, fling, true, null, content, composer, 0, mask);
    }
}
