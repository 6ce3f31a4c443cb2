/*
 * Implements the transition helper's view operations by calling the platform View methods
 * directly. It sets transition alpha, assigns bounds and converts matrices between local and
 * global coordinates. Only setViewIndex goes through ViewApiHelper instead.
 */
package app.ui;

import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;

public final class ViewTransitionHelper extends BaseViewTransitionHelper {
    @Override
    public final void setTransitionAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override
    public final void setBounds(View view, int i, int i2, int i3, int i4) {
        // Assigns left, top, right and bottom in one call without requesting a layout pass.
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }

    @Override
    public final void setViewIndex(int i, View view) {
        ViewApiHelper.setViewIndex(i, view);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(FrameLayout frameLayout, Matrix matrix) {
        frameLayout.transformMatrixToLocal(matrix);
    }

    @Override
    public final float getAlpha(View view) {
        return view.getTransitionAlpha();
    }
}
