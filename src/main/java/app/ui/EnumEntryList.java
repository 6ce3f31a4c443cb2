package app.ui;

import java.util.AbstractList;

/** An enum's entries in declaration order (Kotlin's EnumEntries under the sources' name). */
public final class EnumEntryList<E> extends AbstractList<E> {
    private final E[] entries;

    public EnumEntryList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
