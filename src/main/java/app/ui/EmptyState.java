/*
 * BaseState subclass declaring no members beyond its shared INSTANCE singleton.
 */
package app.ui;

public final class EmptyState extends BaseState {
    public static final EmptyState INSTANCE = new EmptyState();
}
