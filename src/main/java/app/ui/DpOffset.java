/*
 * Holds an offset as one long, with the x float's bits in the high 32 bits and y's in the low 32.
 * Equality and hashing use that raw long, so 0.0 and -0.0 differ. toString prints "(x, y)", or
 * "DpOffset.Unspecified" for one sentinel value.
 */
package app.ui;

public final class DpOffset {
    public final long packed;

    public DpOffset(long packed) {
        this.packed = packed;
    }

    public static String formatOffset(long packedValue) {
        return packedValue != 9205357640488583168L ? "(" + FloatFormatter.format(Float.intBitsToFloat((int) (packedValue >> 32))) + ", " + FloatFormatter.format(Float.intBitsToFloat((int) (packedValue & 4294967295L))) + ")" : "DpOffset.Unspecified";
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DpOffset)) {
            return false;
        }
        return this.packed == ((DpOffset) other).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return formatOffset(this.packed);
    }
}
