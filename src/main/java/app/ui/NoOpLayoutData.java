/*
 * Stateless layout data whose shared INSTANCE equals every other NoOpLayoutData and hashes by its
 * class.
 */
package app.ui;

public final class NoOpLayoutData extends LayoutDataBase {

    public static final NoOpLayoutData INSTANCE = new NoOpLayoutData();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof NoOpLayoutData;
    }

    @Override
    public final int hashCode() {
        return NoOpLayoutData.class.hashCode();
    }
}
