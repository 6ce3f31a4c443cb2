/*
 * View hierarchy listener with two behaviours picked by kind. For a CoordinatorLayout it forwards
 * child additions and removals to the layout's own z listener, calling o(2) on the layout before
 * forwarding a removal. For MainActivity it waits for a SplashScreenView to be added to the decor
 * view, hands that view to dc4.r and then unregisters itself, so this happens once; removals are
 * ignored in that mode.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.SplashScreenView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galtaza.ui.compose.MainActivity;

public final class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final byte kind;
    public final KeyEvent.Callback target;

    public HierarchyListener(dc4 splashScreen, MainActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    private final void ignoreChildChange(View view, View view2) {}

    @Override
    public final void onChildViewAdded(View view, View view2) {
        byte b = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (b) {
            case 0:
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener =
                        ((CoordinatorLayout) callback).z;
                // A null z means no other listener is set, so the event simply goes no further.
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewAdded(view, view2);
                    return;
                }
                return;
            default:
                if (view2 instanceof SplashScreenView) {
                    dc4.r((SplashScreenView) view2);
                    Window window = ((MainActivity) callback).getWindow();
                    View decorView = window.getDecorView();
                    ((ViewGroup) decorView).setOnHierarchyChangeListener(null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        switch (this.kind) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // o(2) runs even when z is null, and always before any forwarding.
                coordinatorLayout.o(2);
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener =
                        coordinatorLayout.z;
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewRemoved(view, view2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public HierarchyListener(CoordinatorLayout coordinatorLayout) {
        this.kind = 0;
        this.target = coordinatorLayout;
    }
}
