/*
 * Holds a width and a height as Strings values, compared by value, with ZERO sharing one default
 * for both.
 */
package app.ui;

public final class Size2 {
    public static final Size2 ZERO;
    public final Strings width;
    public final Strings height;

    static {
        SizeStrings sizeStrings;
        // The same SizeStrings.DEFAULT instance serves as both width and height.
        ZERO = new Size2(sizeStrings = SizeStrings.DEFAULT, sizeStrings);
    }

    public Size2(Strings strings, Strings strings2) {
        this.width = strings;
        this.height = strings2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof Size2)) {
                return false;
            }
            Size2 size2 = (Size2) o;
            // Two sizes are equal only when both width and height match.
            if (!this.width.equals(size2.width) || !this.height.equals(size2.height)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes width into the hash with a factor of 31 to match equals. For example, width hash 2
        // and height hash 5 give 5 + 62 = 67.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
}
