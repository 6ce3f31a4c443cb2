/*
 * Converts between sp and dp through two parallel lookup tables, handing each conversion to
 * LinearInterpolation with one table as input and the other as output. The constructor requires
 * equal, nonzero lengths, and equality and hashing use array contents, so two converters built
 * from equal tables compare equal.
 */
package app.ui;

import java.util.Arrays;

public final class FontScaleConverter implements Converter {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        // Mismatched or empty tables fail here; if fail returns, throw null raises
        // NullPointerException, so no converter is built.
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            CoroutineChecks.fail("Array lengths must match and be nonzero");
            throw null;
        }
        // The arrays are stored by reference, not copied.
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override
    public final float convertSpToDp(float f) {
        return LinearInterpolation.interpolate(f, this.fromSpValues, this.toDpValues);
    }

    @Override
    public final float convertDpToSp(float f) {
        // This is the same call with the tables swapped, mapping dp back to sp.
        return LinearInterpolation.interpolate(f, this.toDpValues, this.fromSpValues);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter fontScaleConverter = (FontScaleConverter) obj;
        return Arrays.equals(this.fromSpValues, fontScaleConverter.fromSpValues) && Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues);
    }

    public final int hashCode() {
        return (Arrays.hashCode(this.fromSpValues) * 31) + Arrays.hashCode(this.toDpValues);
    }

    public final String toString() {
        String string = Arrays.toString(this.fromSpValues);
        string.getClass();
        String string2 = Arrays.toString(this.toDpValues);
        string2.getClass();
        return "FontScaleConverter{fromSpValues=" + string + ", toDpValues=" + string2 + "}";
    }
}
