/*
 * Defers one of two UI tasks to a later run, chosen by the constructor used. One task closes a
 * parent popup menu and then acts on a menu item. The other announces an insets animation start
 * and then starts its animator.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class DeferredAction implements Runnable {
    /**
     * 0 selects the menu task and 1 the insets task, and the four Object fields change meaning
     * with it.
     */
    public final byte mode;
    public final Object target;
    public final Object data;
    public final Object listener;
    public final Object owner;

    public DeferredAction(MenuPopupCallback callback, PopupMenuInfo menuInfo, PopupMenuItem menuItem, PopupMenu popupMenu) {
        this.mode = (byte) 0;
        this.owner = callback;
        this.target = menuInfo;
        this.data = menuItem;
        this.listener = popupMenu;
    }

    public DeferredAction(View view, InsetsAnimation animation, AnimationBounds bounds, ValueAnimator valueAnimator) {
        this.mode = (byte) 1;
        this.target = view;
        this.data = animation;
        this.listener = bounds;
        this.owner = valueAnimator;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CascadingPopup popup = (CascadingPopup) ((MenuPopupCallback) this.owner).popup;
                PopupMenuItem menuItem = (PopupMenuItem) this.data;
                PopupMenuInfo menuInfo = (PopupMenuInfo) this.target;
                // suppressClose stays true only while the parent menu closes, so the popup treats
                // that close as internal.
                if (menuInfo != null) {
                    popup.suppressClose = true;
                    menuInfo.menu.close(false);
                    popup.suppressClose = false;
                }
                // The item's action runs only when the item is both enabled and has a submenu.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((PopupMenu) this.listener).performAction(menuItem, null, 4);
                }
                return;
            default:
                View view = (View) this.target;
                // Listeners get the start before the animator begins producing frames.
                InsetsAnimationHelper.dispatchStart(view, (InsetsAnimation) this.data, (AnimationBounds) this.listener);
                ((ValueAnimator) this.owner).start();
                return;
        }
    }
}
