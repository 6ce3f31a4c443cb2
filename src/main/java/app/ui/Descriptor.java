/*
 * Describes a kind and a name, plus indexed child names and child descriptors.
 */
package app.ui;

public interface Descriptor {

    DescriptorKind getKind();

    String getName();

    int getCount();

    String getNameAt(int i);

    Descriptor getChild(int i);

    default boolean isNullable() {
        return false;
    }
}
