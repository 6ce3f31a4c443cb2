package app.ui;

/** A solid path fill of a colour's packed bits (Compose's SolidColor, which Java can't construct), as ContentSlot's icon is filled. */
public final class SolidColor {
    public final long color;

    public SolidColor(long color) {
        this.color = color;
    }
}
