/*
 * A zero-size Android View that hosts a RippleBackground drawable and drives it between pressed
 * and resting states. addRipple creates or reuses the drawable, applies size, radius and colour
 * through setRippleProperties, places the hotspot and presses it. releaseRipple and removeRipple
 * return it to rest, and a very quick release is deferred by a posted runnable kept in
 * resetRippleRunnable. Drawable invalidations go to the onInvalidateRipple callback rather than to
 * the view.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;

public final class RippleView extends View {
    /**
     * Drawable state set for a press, pressed plus enabled; the empty array below is the resting
     * state.
     */
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] RESTING_STATE = new int[0];
    public RippleBackground ripple;
    public Boolean bounded;
    /**
     * Time of the last state change on the animation clock, in milliseconds. It is null until the
     * first change, which then counts from 0.
     */
    public Long lastRippleStateChangeTimeMillis;
    public RippleRunnable resetRippleRunnable;
    public ButtonContent onInvalidateRipple;

    public static void runResetRipple(RippleView view) {
        setRippleState$lambda$2(view);
    }

    private final void setRippleState(boolean pressed) {
        // Any pending deferred release is cancelled and run at once, so the drawable is at rest
        // before the new state is applied.
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        RippleRunnable pendingReset = this.resetRippleRunnable;
        if (pendingReset != null) {
            removeCallbacks(pendingReset);
            pendingReset.run();
        }
        Long lastTime = this.lastRippleStateChangeTimeMillis;
        // Example: a press at 1000 ms and a release at 1003 ms give 3, which is under 5. The
        // resting state is then posted for 50 ms later, and the timestamp is still updated.
        long timeSinceLastChange = currentTime - (lastTime != null ? lastTime.longValue() : 0L);
        int[] state;
        if (!pressed) {
            // A release that follows the last change too closely is applied later
            if (timeSinceLastChange < 5L) {
                postDelayed(this.resetRippleRunnable = new RippleRunnable(this, (byte) 0), 50L);
                this.lastRippleStateChangeTimeMillis = currentTime;
                return;
            }
            state = RESTING_STATE;
        } else {
            state = PRESSED_STATE;
        }
        Drawable background = this.ripple;
        if (background != null) {
            background.setState(state);
        }
        this.lastRippleStateChangeTimeMillis = currentTime;
    }

    /**
     * Puts the drawable at rest and clears resetRippleRunnable, so the field being null means no
     * deferred release remains.
     */
    private static final void setRippleState$lambda$2(RippleView view) {
        Drawable background = view.ripple;
        if (background != null) {
            background.setState(RESTING_STATE);
        }
        view.resetRippleRunnable = null;
    }

    public final void addRipple(PressEvent interaction, boolean bounded, long rippleSize, int rippleRadius, long color, float alphaInStyle, ButtonContent onInvalidateRipple) {
        long position = interaction.position;
        // A new drawable is made when none exists or when the bounded flag has changed; otherwise
        // the existing one is reused.
        if (this.ripple == null || !Boolean.valueOf(bounded).equals(this.bounded)) {
            RippleBackground newRipple = new RippleBackground(bounded);
            this.setBackground(newRipple);
            this.ripple = newRipple;
            this.bounded = bounded;
        }
        Drawable background = this.ripple;
        this.onInvalidateRipple = onInvalidateRipple;
        // Properties, including bounds, are set before the hotspot, because the unbounded case
        // centres the hotspot on those bounds.
        this.setRippleProperties(rippleSize, rippleRadius, color, alphaInStyle);
        if (bounded) {
            background.setHotspot(OffsetValues.x(position), OffsetValues.y(position));
        } else {
            background.setHotspot((float) background.getBounds().centerX(), (float) background.getBounds().centerY());
        }
        setRippleState(true);
    }

    public final void removeRipple() {
        this.onInvalidateRipple = null;
        RippleRunnable pendingReset = this.resetRippleRunnable;
        if (pendingReset != null) {
            this.removeCallbacks(pendingReset);
            RippleRunnable currentReset = this.resetRippleRunnable;
            currentReset.run();
        } else {
            Drawable background = this.ripple;
            if (background != null) {
                background.setState(RESTING_STATE);
            }
        }
        // After resetting, the drawable is hidden and unscheduled but kept in the ripple field for
        // reuse.
        Drawable current = this.ripple;
        if (current == null) {
            return;
        }
        current.setVisible(false, false);
        this.unscheduleDrawable(current);
    }

    public final void releaseRipple() {
        this.setRippleState(false);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!this.isAttachedToWindow()) {
            this.removeRipple();
        } else {
            super.draw(canvas);
        }
    }

    public final void setRippleProperties(long rippleSize, int rippleRadius, long color, float alphaInStyle) {
        RippleBackground background = this.ripple;
        if (background == null) {
            return;
        }
        Integer currentRadius = background.radius;
        if (currentRadius == null || currentRadius.intValue() != rippleRadius) {
            background.radius = rippleRadius;
            background.setRadius(rippleRadius);
        }
        // Below API 28 the alpha is doubled. On every version it is then capped at 1, so 0.3
        // becomes 0.6 and 0.7 becomes 1.0 on older devices.
        if (Build.VERSION.SDK_INT < 28) {
            alphaInStyle *= 2.0F;
        }
        long rippleColor = ColorValue.withAlpha(color, alphaInStyle > 1.0F ? 1.0F : alphaInStyle);
        ColorValue currentColor = background.color;
        // Colour and radius are pushed to the drawable only when they differ from its cached
        // values.
        if (currentColor == null ? true : !PackedValues.areEqual(currentColor.value, rippleColor)) {
            background.color = new ColorValue(rippleColor);
            background.setColor(ColorStateList.valueOf(ColorConversions.toArgb(rippleColor)));
        }
        // The size is rounded to whole pixels, so 100.4 by 40.6 becomes 100 by 41. The result is
        // applied both to the view's own edges and to the drawable's bounds.
        Rect rect = new Rect(0, 0, MathUtils.roundToInt(SizeValues.width(rippleSize)), MathUtils.roundToInt(SizeValues.height(rippleSize)));
        this.setLeft(rect.left);
        this.setTop(rect.top);
        this.setRight(rect.right);
        this.setBottom(rect.bottom);
        background.setBounds(rect);
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // Invalidation is forwarded only to the callback; when no callback is set, nothing
        // happens.
        ButtonContent callback = this.onInvalidateRipple;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    // Drawable state is only changed through setRippleState
    @Override
    public final void refreshDrawableState() {
    }

    public RippleView(Context context) {
        super(context);
    }
}
