/*
 * Holds four long channel values (alpha, red, green, blue) as an immutable value object. copy
 * builds a new instance that keeps any channel passed as 16L, and equals and hashCode both read
 * all four channels in the same order.
 */
package app.ui;

public final class ColorValues {
    public final long alpha;
    public final long red;
    public final long green;
    public final long blue;

    public ColorValues(long alpha, long red, long green, long blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    // 16L marks an unspecified value; the current one is kept for it.
    public final ColorValues copy(long alpha, long red, long green, long blue) {
        // For example, copy(16L, 200L, 16L, 16L) on (255, 0, 0, 0) gives (255, 200, 0, 0). A
        // channel can never be set to 16 through copy, because that value always keeps the old
        // one.
        long newAlpha = alpha != 16L ? alpha : this.alpha;
        long newRed = red != 16L ? red : this.red;
        long newGreen = green != 16L ? green : this.green;
        long newBlue = blue != 16L ? blue : this.blue;
        return new ColorValues(newAlpha, newRed, newGreen, newBlue);
    }

    @Override
    public final boolean equals(Object o) {
        // The identity check returns true at once, and null or any non-ColorValues returns false.
        // Otherwise the four channels are compared through ColorCompare.areEqual from alpha to
        // blue, stopping at the first mismatch.
        if (this != o) {
            if (o != null && o instanceof ColorValues) {
                ColorValues that = (ColorValues) o;
                long thatAlpha = that.alpha;
                int factory = ColorUtils.MARKER;
                return ColorCompare.areEqual(this.alpha, thatAlpha)
                    && ColorCompare.areEqual(this.red, that.red)
                    && ColorCompare.areEqual(this.green, that.green)
                    && ColorCompare.areEqual(this.blue, that.blue);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int colorFactory = ColorUtils.MARKER;
        // Alpha's hash is scaled by 31, red and green are folded in by HashCombiner.combine with
        // factor 31, and blue's hash is added last without scaling.
        int result = Long.hashCode(this.alpha) * 31;
        result = HashCombiner.combine(result, 31, this.red);
        result = HashCombiner.combine(result, 31, this.green);
        return Long.hashCode(this.blue) + result;
    }
}
