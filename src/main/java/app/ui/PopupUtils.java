/*
 * Static helper that forwards a touch-modal flag to a PopupWindow.
 */
package app.ui;

import android.widget.PopupWindow;

public abstract class PopupUtils {
    public static void setTouchModal(PopupWindow popupWindow, boolean touchModal) {
        popupWindow.setTouchModal(touchModal);
    }
}
