/*
 * Reacts to a view's layout changes in one of three ways, chosen by the mode byte, with target
 * cast to the matching type. Mode 0 re-lays out a carousel, mode 1 moves a showing popup, and any
 * other mode decides whether an overlay's parts must stack. Modes 0 and 2 post their follow-up
 * work to the view rather than running it inside the layout pass.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final byte mode;
    public final Object target;

    public LayoutChangeListener(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.mode) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager)this.target;
                // Any moved edge schedules the relayout, not just a change in size.
                if (i != i5 || i2 != i6 || i3 != i7 || i4 != i8) {
                    v.post(new RelayoutRunnable(carouselLayoutManager, (byte) 11));
                }
                break;
            case 1:
                PopupAnchor popupAnchor = (PopupAnchor)this.target;
                int i9 = popupAnchor.margin;
                PopupWindow popupWindow = popupAnchor.popup;
                // Only a change in width or height counts here, so a pure move or a hidden popup
                // leaves it alone.
                if (((i3 - i) != (i7 - i5) || (i4 - i2) != (i8 - i6)) && popupWindow.isShowing()) {
                    popupAnchor.updateAnchor();
                    // The popup's right edge sits margin inside the anchor's right edge and it
                    // rises by its own height plus margin; anchor width 300, popup width 100 and
                    // margin 8 give an x offset of 192. The -1 sizes keep the popup's current
                    // width and height.
                    popupWindow.update(v, (popupAnchor.getWidth() - popupWindow.getWidth()) - i9, (-popupWindow.getHeight()) - i9, -1, -1);
                }
                break;
            default:
                OverlayPositioner overlayPositioner = (OverlayPositioner)this.target;
                View view2 = overlayPositioner.container;
                // Space inside the container after its padding: 400 wide with 16 padding on each
                // side gives 368.
                int paddingRight = (view2.getWidth() - view2.getPaddingLeft()) - view2.getPaddingRight();
                int paddingTop = (view2.getHeight() - view2.getPaddingBottom()) - view2.getPaddingTop();
                View view = overlayPositioner.titleView;
                int iMeasure = OverlayPositioner.measure(view);
                int iGetPaddingRight = 0;
                // The title width excludes the title's own horizontal padding, and a null title
                // counts as zero padding.
                int paddingRight2 = iMeasure - (view != null ? view.getPaddingLeft() + view.getPaddingRight() : 0);
                int iHeight = view == null ? 0 : view.getHeight();
                if (view != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        iHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                // The title height includes its vertical margins but not its vertical padding.
                int iHeight2 = iHeight - (view != null ? view.getPaddingTop() + view.getPaddingBottom() : 0);
                int iMeasure2 = OverlayPositioner.measure(overlayPositioner.startView);
                // Start and end views sit side by side, so their widths add up, and the larger of
                // that sum and the title width is what must fit.
                int iMeasure3 = OverlayPositioner.measure(overlayPositioner.endView) + iMeasure2;
                int iMax = Math.max(paddingRight2, iMeasure3);
                View view3 = overlayPositioner.actionView;
                int height = view3 == null ? 0 : view3.getHeight();
                if (view3 != null) {
                    ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
                    if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                        height += marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
                    }
                }
                // Stack when the content no longer fits beside the title or above and below the action view.
                boolean z2 = paddingRight <= iMax || paddingTop <= iHeight2 + (height << 1);
                // A post happens only when the stacked flag flips, so repeated layouts with the
                // same outcome queue nothing.
                if (overlayPositioner.stacked != z2) {
                    overlayPositioner.stacked = z2;
                    v.post(new OverlayUpdate(overlayPositioner, (byte) 1));
                }
                if (i3 - i != i7 - i5) {
                    iGetPaddingRight = 1;
                }
                // A width change while unstacked posts the second update, and a stacked layout
                // skips it.
                if (!overlayPositioner.stacked && iGetPaddingRight != 0) {
                    v.post(new OverlayUpdate(overlayPositioner, (byte) 2));

                }   break;
        }
    }
}
