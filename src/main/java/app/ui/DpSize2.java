/*
 * Holds a two-dimensional size packed into one long: the high 32 bits are the width's float bits
 * and the low 32 bits are the height's. Equality and hash use only the packed value.
 */
package app.ui;

public final class DpSize2 {
    public final long packedValue;

    public DpSize2(long j) {
        this.packedValue = j;
    }

    public static final float getHeight(long j) {
        // The mask keeps only the low 32 bits, which are then read back as a float.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final float getWidth(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if ((obj instanceof DpSize2) && this.packedValue == ((DpSize2) obj).packedValue) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        // One reserved packed value prints as DpSize.Unspecified instead of two numbers.
        if (this.packedValue == 9205357640488583168L) {
            return "DpSize.Unspecified";
        }
        return FloatFormatter.format(getWidth(this.packedValue)) + " x " + FloatFormatter.format(getHeight(this.packedValue));
    }
}
