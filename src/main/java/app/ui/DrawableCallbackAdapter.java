/*
 * Bridges a Drawable's invalidate and scheduling callbacks to one of two targets, chosen by the
 * kind byte. Kind 0 forwards each call to the wrapped Drawable2's own self methods. Any other kind
 * treats the target as an AnimationState. On invalidate it bumps the state's counter and refreshes
 * its stored size; scheduling calls go to the shared main Handler.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DrawableCallbackAdapter implements Drawable.Callback {
   public final Object target;
   public final byte kind;

   public DrawableCallbackAdapter(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void invalidateDrawable(Drawable drawable) {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         ((Drawable2)target).invalidateSelf();
         return;
      default:
         // getClass() throws NullPointerException on a null drawable before any state is touched.
         drawable.getClass();
         AnimationState state = (AnimationState)target;
         MutableValue counter = state.invalidateCount;
         int count = ((Number)counter.getValue()).intValue();
         // The counter rises by one on every invalidation, for example from 3 to 4, even when the
         // size is unchanged.
         counter.setValue(count + 1);
         Drawable inner = state.drawable;
         Color2 handler = Handlers.MAIN_HANDLER;

         long size;
         computeSize: {
            // Android reports a negative intrinsic width or height when the drawable has none, so
            // packing only happens when both are non-negative.
            int width = inner.getIntrinsicWidth();
            if(width >= 0) {
               int height = inner.getIntrinsicHeight();
               if(height >= 0) {
                  size = SeminarDetailScreen.packSize(inner.getIntrinsicWidth(), inner.getIntrinsicHeight());
                  break computeSize;
               }
            }

            // both components NaN: size unspecified
            size = 9205357640488583168L;
         }

         state.drawableSize.setValue(new Dimension(size));
      }
   }

   @Override
   public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
      switch(this.kind) {
      case 0:
         ((Drawable2)this.target).scheduleSelf(runnable, when);
         return;
      default:
         drawable.getClass();
         runnable.getClass();
         // postAtTime takes the uptime-based time that Drawable passes in as when.
         Color2 handler = Handlers.MAIN_HANDLER;
         ((Handler)handler.getValue()).postAtTime(runnable, when);
      }
   }

   @Override
   public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
      switch(this.kind) {
      case 0:
         ((Drawable2)this.target).unscheduleSelf(runnable);
         return;
      default:
         drawable.getClass();
         runnable.getClass();
         Color2 handler = Handlers.MAIN_HANDLER;
         ((Handler)handler.getValue()).removeCallbacks(runnable);
      }
   }
}
