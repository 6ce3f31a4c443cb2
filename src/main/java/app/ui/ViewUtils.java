/*
 * Routes view bounds and transition calls to a ViewUtilsImpl chosen once at class load:
 * ViewTransitionHelper on API 29 and above, plain ViewUtilsImpl below.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {
    public static ViewUtilsImpl impl;
    public static final ViewProperty TRANSITION_ALPHA;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewTransitionHelper();
        } else {
            impl = new ViewUtilsImpl();
        }
        // TRANSITION_ALPHA is a Float ViewProperty created with the name translationAlpha and tag
        // 5.
        TRANSITION_ALPHA = new ViewProperty(Float.class, "translationAlpha", (byte) 5);
        new ViewProperty(Rect.class, "clipBounds", (byte) 6);
    }

    public static void setBounds(View view, int left, int top, int right, int bottom) {
        impl.setBounds(view, left, top, right, bottom);
    }

    /**
     * Forwards to impl.setViewIndex with the value first, then the view.
     */
    public static void applyTransitionAlpha(int value, View view) {
        impl.setViewIndex(value, view);
    }
}
