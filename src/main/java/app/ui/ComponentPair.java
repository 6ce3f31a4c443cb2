/*
 * Immutable pairing of a Component with the Strings instance kept as its owner.
 */
package app.ui;

public final class ComponentPair {
    public final Component component;
    public final Strings owner;

    public ComponentPair(Component component, Strings strings) {
        this.component = component;
        this.owner = strings;
    }
}
