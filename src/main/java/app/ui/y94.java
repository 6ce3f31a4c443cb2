package app.ui;

/** A solid path fill (Compose's SolidColor) of a colour's packed bits, as the consultation list's icon is filled. */
public final class y94 {
    public final long color;

    public y94(long color) {
        this.color = color;
    }
}
