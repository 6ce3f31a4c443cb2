/*
 * Holds one KeyValueStore, created new for each SharedStore instance.
 */
package app.ui;

public final class SharedStore {
    public final KeyValueStore store;

    public SharedStore() {
        this.store = new KeyValueStore();
    }
}
