/*
 * Exposes an Iterable, an Iterator or a CharSequence as a Kotlin Sequence, with kind choosing how
 * source is read.
 */
package app.ui;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

import java.util.Iterator;

public final class IterableAdapter implements Sequence {
    public final byte kind;
    public final Object source;

    public IterableAdapter(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ((Iterable) source).iterator();
            case 1:
                // Kind 1 returns the stored iterator itself on every call, so the sequence can be
                // walked only once.
                return (Iterator) source;
            default:
                return StringsKt.iterator((CharSequence) source);
        }
    }
}
