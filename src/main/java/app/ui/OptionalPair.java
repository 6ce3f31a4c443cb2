/*
 * Pair of optional click actions that compares by reference identity. The constructor's int is a
 * mask: bit 1 discards first and bit 4 discards second.
 */
package app.ui;

public final class OptionalPair {
    /**
     * 63 has both bit 1 and bit 4 set, so EMPTY holds two nulls whatever is passed.
     */
    public static final OptionalPair EMPTY = new OptionalPair(null, null, 63);
    public final ClickAction first;
    public final ClickAction second;

    public OptionalPair(ClickAction first,
                        ClickAction second,
                        int i) {
        first = (i & 1) != 0 ? null : first;
        second = (i & 4) != 0 ? null : second;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionalPair)) {
            return false;
        }
        OptionalPair otherMarker = (OptionalPair) other;
        // Uses == rather than equals, so two distinct but equal actions make the pairs unequal.
        return this.first == otherMarker.first && this.second == otherMarker.second;
    }

    @Override
    public int hashCode() {
        ClickAction first1 = this.first;
        int hashCode = (first1 != null ? first1.hashCode() : 0) * 961;
        ClickAction second1 = this.second;
        // Example: action hashes 2 and 3 give (2 × 961 + 3) × 29791 = 57347675; a null action
        // counts as 0.
        return (hashCode + (second1 != null ? second1.hashCode() : 0)) * 29791;
    }
}
