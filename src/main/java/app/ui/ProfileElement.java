/*
 * Creates a PaddingNode holding the given ContentPadding and, on update, writes the new padding
 * into the existing node instead of making a new one; equality and hash use only the padding.
 */
package app.ui;

final class ProfileElement extends NodeElement {
    public final ContentPadding profile;

    public ProfileElement(ContentPadding padding) { profile = padding; }

    @Override
    public ElementNode createNode() {
        var nodeMod = new PaddingNode();
        nodeMod.padding = profile;
        return nodeMod;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ProfileElement that) {
            return Equality.areEqual(profile, that.profile);
        }
        return false;
    }

    @Override
    public void update(ElementNode node) {
        ((PaddingNode) node).padding = profile;
    }

    @Override
    public int hashCode() {
        return profile.hashCode();
    }
}
