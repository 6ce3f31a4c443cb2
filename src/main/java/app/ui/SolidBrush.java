package app.ui;

/** A solid path fill (Compose's SolidColor) of a colour's packed bits, under the name some sources use. */
public final class SolidBrush {
    public final long color;

    public SolidBrush(long color) {
        this.color = color;
    }
}
