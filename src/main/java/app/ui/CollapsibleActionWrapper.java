/*
 * Puts a view into a FrameLayout as its child and keeps it cast as CollapsibleActionView; other
 * views fail in the constructor.
 */
package app.ui;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionWrapper extends FrameLayout implements CollapsibleHost {
   public final CollapsibleActionView actionView;

   public CollapsibleActionWrapper(View view) {
      super(view.getContext());
      this.actionView = (CollapsibleActionView)view;
      this.addView(view);
   }
}
