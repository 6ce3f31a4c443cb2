package app.ui;

/** A text alignment (Compose's TextAlign value class: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
public final class nk4 {
    public final int value;

    public nk4(int value) {
        this.value = value;
    }
}
