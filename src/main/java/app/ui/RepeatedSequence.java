/*
 * Sequence that pairs a source with a non-negative count, folds further drops into that count and
 * is iterated through a DropIterator.
 */
package app.ui;

import java.util.Iterator;

public final class RepeatedSequence implements ItemSequence, Drop {

    public final ItemSequence source;
    public final int count;

    public RepeatedSequence(ItemSequence source, int count) {
        this.source = source;
        this.count = count;

        if (count >= 0) {
            return;
        }

        String str = "count must be non-negative, but was " + count + '.';
        throw new IllegalArgumentException(str.toString());
    }

    @Override
    public final ItemSequence drop(int n) {
        // Example: count 3 with drop(2) gives the same source with count 5, while count
        // Integer.MAX_VALUE with drop(1) overflows and nests this sequence instead.
        int total = this.count + n;

        // On overflow, wrap this sequence instead of adding the counts
        if (total < 0) {
            return new RepeatedSequence(this, n);
        }

        return new RepeatedSequence(this.source, total);
    }

    @Override
    public final Iterator iterator() {
        return new DropIterator(this);
    }
}
