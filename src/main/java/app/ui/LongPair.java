/*
 * Immutable pair of two longs with value equality and a hash code consistent with it.
 */
package app.ui;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPair)) {
            return false;
        }
        LongPair longPair = (LongPair) obj;
        return this.first == longPair.first && this.second == longPair.second;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits, so pairs that differ only in their high bits hash
        // alike. For example, (1L << 32, 5) and (0, 5) both give 5. Equal pairs still always hash
        // equal.
        return ((int) this.first) * 31 + (int) this.second;
    }
}
