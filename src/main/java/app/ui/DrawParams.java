/*
 * Mutable value holder for density, layout direction, canvas and a packed size, compared by all
 * four fields.
 */
package app.ui;

public final class DrawParams {
    public DrawCanvas canvas;
    public LayoutDir layoutDirection;
    public long size;
    public ScreenDensity value;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawParams)) {
            return false;
        }
        DrawParams drawParams = (DrawParams) obj;
        // The size is a packed long, so it is compared with SizeUtils.sizeEquals, not with the
        // other equality checks.
        if (!Strings.areEqual(this.value, drawParams.value) || this.layoutDirection != drawParams.layoutDirection || !Strings.areEqual(this.canvas, drawParams.canvas) || !SizeUtils.sizeEquals(this.size, drawParams.size)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes density, direction, canvas and size in that order with factor 31; each object
        // field must be non-null here.
        return Long.hashCode(this.size) + ((this.canvas.hashCode() + ((this.layoutDirection.hashCode() + (this.value.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "DrawParams(density=" + this.value + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + SizeUtils.sizeToString(this.size) + ')';
    }
}
