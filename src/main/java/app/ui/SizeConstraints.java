/*
 * Holds four edge lengths and an rtl flag. It builds a new InsetsNode through d and copies the
 * same values into an existing node through h. equals and hashCode both draw on all five fields.
 */
package app.ui;

import app.ui.ur2;

final class SizeConstraints extends ur2 {
    public final float end;
    public final float bottom;
    public final boolean rtl;
    public final float start;
    public final float top;

    // Each set bit of mask leaves the matching value unspecified (NaN).
    public SizeConstraints(float start, float top, float end, float bottom, int mask) {
        // This form always passes rtl true. For example, mask 5 sets bits 1 and 4, so start and
        // end become NaN while top and bottom keep their values.
        this((mask & 1) != 0 ? Float.NaN : start, (mask & 2) != 0 ? Float.NaN : top, (mask & 4) != 0 ? Float.NaN : end,
                (mask & 8) != 0 ? Float.NaN : bottom, true);
    }

    public SizeConstraints(float start, float top, float end, float bottom, boolean rtl) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.rtl = rtl;
    }
    @Override
    public final LookaheadLayoutNode d() {
        InsetsNode node = new InsetsNode();
        node.start = this.start;
        node.top = this.top;
        node.end = this.end;
        node.bottom = this.bottom;
        node.rtl = this.rtl;
        return node;
    }
    /**
     * The float fields are compared with FloatFormatter.same rather than ==, and rtl is compared
     * by value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizeConstraints)) {
            return false;
        }
        SizeConstraints sizeConstraints = (SizeConstraints) obj;
        return FloatFormatter.same(this.start, sizeConstraints.start) && FloatFormatter.same(this.top, sizeConstraints.top) && FloatFormatter.same(this.end, sizeConstraints.end) && FloatFormatter.same(this.bottom, sizeConstraints.bottom) && this.rtl == sizeConstraints.rtl;
    }
    @Override
    public final void h(LookaheadLayoutNode lookaheadLayoutNode) {
        InsetsNode node = (InsetsNode) lookaheadLayoutNode;
        node.start = this.start;
        node.top = this.top;
        node.end = this.end;
        node.bottom = this.bottom;
        node.rtl = this.rtl;
    }
    /**
     * Feeds start, top, end and bottom in turn through TextUtils2.mixHash with 31, then adds the
     * hash of rtl.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.rtl) + TextUtils2.mixHash(this.bottom, TextUtils2.mixHash(this.end, TextUtils2.mixHash(this.top, Float.hashCode(this.start) * 31, 31), 31), 31);
    }
}
