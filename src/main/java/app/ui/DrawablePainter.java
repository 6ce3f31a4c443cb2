/*
 * Value object pairing a Drawable with an RTL flag and a scale mode. Two instances are equal when
 * the drawables are equal, the flags match and the scale is the same reference. The hash combines
 * all three fields.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public final class DrawablePainter extends PainterItem {
    public final Drawable drawable;
    public final boolean allowRtl;
    public final ScaleMode scale;

    public DrawablePainter(Drawable drawable, boolean allowRtl, ScaleMode scale) {
        this.drawable = drawable;
        this.allowRtl = allowRtl;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DrawablePainter)) return false;

        DrawablePainter other = (DrawablePainter) obj;
        // The drawable is dereferenced, so equals throws NullPointerException if this instance
        // holds a null drawable.
        return drawable.equals(other.drawable)
                && allowRtl == other.allowRtl
                && scale == other.scale;
    }

    @Override
    public final int hashCode() {
        int result = drawable.hashCode();
        // The hash folds drawable, flag and scale in that order, in line with the fields equals
        // compares.
        return HashUtils.hashBoolean(result * 31, 31, allowRtl) + scale.hashCode();
    }
}
