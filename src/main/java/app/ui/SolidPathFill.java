package app.ui;

/** A solid path fill (Compose's SolidColor) of a colour's packed bits, as the consultation list's icon is filled. */
public final class SolidPathFill {
    public final long color;

    public SolidPathFill(long color) {
        this.color = color;
    }
}
