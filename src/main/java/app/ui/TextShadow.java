/*
 * Immutable text shadow made of a packed color long, a packed offset long and a blur radius.
 * Shadows are compared field by field and printed as Shadow(color=..., offset=...,
 * blurRadius=...).
 */
package app.ui;

public final class TextShadow {
    /**
     * None uses a fixed ARGB color with zero offset and zero blur radius.
     */
    public static final TextShadow None = new TextShadow(ColorUtil.fromArgb(4278190080L), 0L, 0.0f);
    public final long offset;
    public final float blurRadius;
    public final long color;

    public TextShadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TextShadow) {
            TextShadow other = (TextShadow) obj;
            long otherColor = other.color;
            int stable = ColorValue.stable;
            // Color and offset are compared through their helper equality checks, and the blur
            // radius with plain float equality.
            if (PackedLong.same(this.color, otherColor) && OffsetValue.same(this.offset, other.offset) && this.blurRadius == other.blurRadius) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int stable = ColorValue.stable;
        // The color hash is multiplied by 31 and mixed with the offset, then the blur radius hash
        // is added.
        int combined = HashCombiner.mix(Long.hashCode(this.color) * 31, 31, this.offset);
        return Float.hashCode(this.blurRadius) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Shadow(color=");
        long color = this.color;
        HashCombiner.appendColor(color, stringBuilder, ", offset=");
        stringBuilder.append(OffsetValue.describe(this.offset));
        stringBuilder.append(", blurRadius=");
        return HashCombiner.appendFloat(stringBuilder, this.blurRadius, ')');
    }
}
