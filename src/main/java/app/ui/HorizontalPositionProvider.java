/*
 * Computes a menu's horizontal coordinate against an anchor. A point picked by anchorAlignment
 * inside the anchor is lined up with a point picked by menuAlignment inside the menu, then the
 * result is shifted by offset in a direction set by layout direction. equals, hashCode and
 * toString cover all three fields, so two providers built from equal settings compare equal.
 */
package app.ui;

public final class HorizontalPositionProvider implements PositionProvider {
    public final AxisAlignment menuAlignment;
    public final AxisAlignment anchorAlignment;
    public final int offset;

    public HorizontalPositionProvider(AxisAlignment menuAlignment, AxisAlignment anchorAlignment, int offset) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = offset;
    }

    @Override
    public final int calculatePosition(IntBounds anchorBounds, long windowSize, int menuWidth, LayoutDir layoutDirection) {
        // The result is the anchor point plus the anchor's left edge, minus the menu point; e.g.
        // anchor point 100, left 50 and menu point 40 give 110. windowSize is not read.
        int position = this.anchorAlignment.align(0, anchorBounds.getWidth(), layoutDirection) + anchorBounds.left + (-this.menuAlignment.align(0, menuWidth, layoutDirection));
        // Outside Ltr the offset is subtracted, so offset 8 turns 110 into 102 instead of 118.
        if (layoutDirection != LayoutDir.Ltr) {
            return position - this.offset;
        }
        return position + this.offset;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HorizontalPositionProvider) {
                HorizontalPositionProvider horizontalPositionProvider = (HorizontalPositionProvider) obj;
                if (this.menuAlignment.equals(horizontalPositionProvider.menuAlignment) && this.anchorAlignment.equals(horizontalPositionProvider.anchorAlignment) && this.offset == horizontalPositionProvider.offset) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The alignments are hashed through their bias, while equals compares them with equals.
        return Integer.hashCode(this.offset) + TextUtils2.hashFloat(this.anchorAlignment.bias, Float.hashCode(this.menuAlignment.bias) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Horizontal(menuAlignment=");
        sb.append(this.menuAlignment);
        sb.append(", anchorAlignment=");
        sb.append(this.anchorAlignment);
        sb.append(", offset=");
        return TextUtils2.appendIntAndChar(sb, this.offset, ')');
    }
}
