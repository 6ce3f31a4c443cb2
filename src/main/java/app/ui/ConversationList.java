package app.ui;

import java.util.AbstractList;
import java.util.List;

/** The entries of an enum (Kotlin's EnumEntries), as the enums of the VAD config hold them. */
public final class ConversationList<E> extends AbstractList<E> {
    private final List<E> entries;

    public ConversationList(List<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
