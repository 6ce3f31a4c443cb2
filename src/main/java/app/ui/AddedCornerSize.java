/*
 * Wraps another RectMeasure and adds a fixed offset to its measurement, never returning less than
 * zero.
 */
package app.ui;

import android.graphics.RectF;

import java.util.Arrays;

public final class AddedCornerSize implements RectMeasure {
    public final RectMeasure wrapped;
    public final float offset;

    /**
     * Nesting collapses to one level: new AddedCornerSize(3, new AddedCornerSize(2, base)) stores
     * base with offset 5, so measure calls base only once.
     */
    public AddedCornerSize(float f, RectMeasure rectMeasure) {
        // Flatten nested wrappers, summing their offsets.
        while (rectMeasure instanceof AddedCornerSize) {
            f += ((AddedCornerSize) rectMeasure).offset;
            rectMeasure = ((AddedCornerSize) rectMeasure).wrapped;
        }
        this.wrapped = rectMeasure;
        this.offset = f;
    }

    @Override
    public final float measure(RectF rectF) {
        // Clamped at zero: a base result of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0f, wrapped.measure(rectF) + offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddedCornerSize)) {
            return false;
        }
        AddedCornerSize addedCornerSize = (AddedCornerSize) obj;
        // Because nesting is flattened, the nested example above equals a single wrapper of base
        // with offset 5.
        return wrapped.equals(addedCornerSize.wrapped) && offset == addedCornerSize.offset;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = {wrapped, Float.valueOf(offset)};
        return Arrays.hashCode(objArr);
    }
}
