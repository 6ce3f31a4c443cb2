/*
 * Pairs a key with a factory handler, and only the key is exposed through KeyedItem.
 */
package app.ui;

public final class KeyedEntry implements KeyedItem {
    public final Condition key;
    public final ActionHandler factory;

    public KeyedEntry(Condition key, ActionHandler factory) {
        this.key = key;
        this.factory = factory;
    }

    @Override
    public final Condition getKey() {
        return this.key;
    }
}
