/*
 * Reads and moves item views along one axis of the LayoutManagerBase held in b, so one class
 * serves both orientations. Mode 0 uses horizontal values (left, right, width, widthMode and
 * horizontal padding), and any other mode uses the vertical ones. Edge methods g and d widen a
 * view's bounds by its insets and margins, e and f give its margin-inclusive size along and across
 * the axis, and the padding methods bound the usable space. o and p share the Rect in c, so each
 * call overwrites the bounds left by the one before.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import app.ui.d53;

public final class AxisHelper extends d53 {
    /**
     * 0 selects the horizontal axis; every other value falls to the default branches and is
     * treated as vertical.
     */
    public final byte mode;

    public AxisHelper(LayoutManagerBase layoutManager, byte mode) {
        super(layoutManager);
        this.mode = mode;
    }

    /**
     * Start edge of the view including its inset and margin; in mode 0, left 100 with inset 8 and
     * margin 4 gives 88.
     */
    @Override
    public final int g(View view) {
        switch (this.mode) {
            case 0:
                ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutManagerBase) this.b).getClass();
                return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).insets.left - params.leftMargin;
            default:
                ItemLayoutParams params2 = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutManagerBase) this.b).getClass();
                return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).insets.top - params2.topMargin;
        }
    }

    /**
     * End of the usable area, which is the full size minus end padding; width 1080 with right
     * padding 16 gives 1064.
     */
    @Override
    public final int i() {
        switch (this.mode) {
            case 0:
                LayoutManagerBase manager = (LayoutManagerBase) this.b;
                return manager.width - manager.paddingRight();
            default:
                LayoutManagerBase manager2 = (LayoutManagerBase) this.b;
                return manager2.height - manager2.paddingBottom();
        }
    }

    /**
     * Usable length between both paddings; width 1080 with padding 16 and 24 gives 1040.
     */
    @Override
    public final int n() {
        switch (this.mode) {
            case 0:
                LayoutManagerBase manager = (LayoutManagerBase) this.b;
                return (manager.width - manager.paddingLeft()) - manager.paddingRight();
            default:
                LayoutManagerBase manager2 = (LayoutManagerBase) this.b;
                return (manager2.height - manager2.paddingTop()) - manager2.paddingBottom();
        }
    }

    /**
     * End edge mirroring g: the view's right or bottom is pushed outward by its inset and margin.
     */
    @Override
    public final int d(View view) {
        switch (this.mode) {
            case 0:
                LayoutManagerBase manager = (LayoutManagerBase) this.b;
                ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                manager.getClass();
                return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).insets.right + ((ViewGroup.MarginLayoutParams) params).rightMargin;
            default:
                LayoutManagerBase manager2 = (LayoutManagerBase) this.b;
                ItemLayoutParams params2 = (ItemLayoutParams) view.getLayoutParams();
                manager2.getClass();
                return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).insets.bottom + ((ViewGroup.MarginLayoutParams) params2).bottomMargin;
        }
    }

    /**
     * Full width or height of the manager, padding included.
     */
    @Override
    public final int h() {
        switch (this.mode) {
            case 0:
                return ((LayoutManagerBase) this.b).width;
            default:
                return ((LayoutManagerBase) this.b).height;
        }
    }

    /**
     * Padding at the end of this axis.
     */
    @Override
    public final int j() {
        switch (this.mode) {
            case 0:
                return ((LayoutManagerBase) this.b).paddingRight();
            default:
                return ((LayoutManagerBase) this.b).paddingBottom();
        }
    }

    /**
     * Measure mode of this axis.
     */
    @Override
    public final int k() {
        switch (this.mode) {
            case 0:
                return ((LayoutManagerBase) this.b).widthMode;
            default:
                return ((LayoutManagerBase) this.b).heightMode;
        }
    }

    /**
     * Padding at the start of this axis.
     */
    @Override
    public final int m() {
        switch (this.mode) {
            case 0:
                return ((LayoutManagerBase) this.b).paddingLeft();
            default:
                return ((LayoutManagerBase) this.b).paddingTop();
        }
    }

    /**
     * Size along the axis including margins; in mode 0, a decorated width of 200 with margins of 8
     * and 8 gives 216.
     */
    @Override
    public final int e(View view) {
        switch (this.mode) {
            case 0:
                LayoutManagerBase manager = (LayoutManagerBase) this.b;
                ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                manager.getClass();
                return LayoutManagerBase.decoratedWidth(view) + ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin;
            default:
                LayoutManagerBase manager2 = (LayoutManagerBase) this.b;
                ItemLayoutParams params2 = (ItemLayoutParams) view.getLayoutParams();
                manager2.getClass();
                return LayoutManagerBase.decoratedHeight(view) + ((ViewGroup.MarginLayoutParams) params2).topMargin + ((ViewGroup.MarginLayoutParams) params2).bottomMargin;
        }
    }

    /**
     * Measure mode of the cross axis, the opposite of k.
     */
    @Override
    public final int l() {
        switch (this.mode) {
            case 0:
                return ((LayoutManagerBase) this.b).heightMode;
            default:
                return ((LayoutManagerBase) this.b).widthMode;
        }
    }

    /**
     * Size across the axis including margins, the counterpart of e; in mode 0 this is the
     * decorated height plus the top and bottom margins.
     */
    @Override
    public final int f(View view) {
        switch (this.mode) {
            case 0:
                LayoutManagerBase manager = (LayoutManagerBase) this.b;
                ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                manager.getClass();
                return LayoutManagerBase.decoratedHeight(view) + ((ViewGroup.MarginLayoutParams) params).topMargin + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
            default:
                LayoutManagerBase manager2 = (LayoutManagerBase) this.b;
                ItemLayoutParams params2 = (ItemLayoutParams) view.getLayoutParams();
                manager2.getClass();
                return LayoutManagerBase.decoratedWidth(view) + ((ViewGroup.MarginLayoutParams) params2).leftMargin + ((ViewGroup.MarginLayoutParams) params2).rightMargin;
        }
    }

    /**
     * Writes the view's transformed bounds into the shared Rect c and returns its end edge. The
     * Rect is reused, so read the result before the next o or p call.
     */
    @Override
    public final int o(View view) {
        switch (this.mode) {
            case 0:
                LayoutManagerBase manager = (LayoutManagerBase) this.b;
                Rect rect = (Rect) this.c;
                manager.transformedBounds(view, rect);
                return rect.right;
            default:
                LayoutManagerBase manager2 = (LayoutManagerBase) this.b;
                Rect rect2 = (Rect) this.c;
                manager2.transformedBounds(view, rect2);
                return rect2.bottom;
        }
    }

    /**
     * Works like o but returns the start edge of the transformed bounds.
     */
    @Override
    public final int p(View view) {
        switch (this.mode) {
            case 0:
                LayoutManagerBase manager = (LayoutManagerBase) this.b;
                Rect rect = (Rect) this.c;
                manager.transformedBounds(view, rect);
                return rect.left;
            default:
                LayoutManagerBase manager2 = (LayoutManagerBase) this.b;
                Rect rect2 = (Rect) this.c;
                manager2.transformedBounds(view, rect2);
                return rect2.top;
        }
    }

    /**
     * Offsets the manager's children by i along this axis, through offsetHorizontally or
     * offsetVertically.
     */
    @Override
    public final void q(int i) {
        switch (this.mode) {
            case 0:
                ((LayoutManagerBase) this.b).offsetHorizontally(i);
                return;
            default:
                ((LayoutManagerBase) this.b).offsetVertically(i);
                return;
        }
    }
}
