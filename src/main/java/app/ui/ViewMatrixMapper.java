/*
 * Maps points with a reused Matrix: the view's global transform first, then an offset taken from
 * the topmost ancestor's window and screen positions.
 */
package app.ui;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewMatrixMapper implements ViewTransformer {
    public final Matrix matrix = new Matrix();
    public final int[] location = new int[2];

    @Override
    public void transformToScreen(View view, float[] points) {
        Matrix matrix = this.matrix;
        matrix.reset();
        view.transformMatrixToGlobal(matrix);
        // Walk up as many parent views as we're able to.
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            view = ((View) parent);
            parent = view.getParent();
        }

        int[] position = this.location;
        view.getLocationOnScreen(position);

        int dx = position[0];
        int dy = position[1];
        view.getLocationInWindow(position);
        // Shifts by the root's window position minus its screen position; a root at screen (0,100)
        // and window (0,0) gives a shift of (0,-100).
        matrix.postTranslate(position[0] - dx, position[1] - dy);
        FlowExecutor.mapPoints(matrix, points);
    }
}
