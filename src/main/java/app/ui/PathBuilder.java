package app.ui;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/** Compose's vector PathBuilder (see zr1) under the name and members some sources build icons with. */
public final class PathBuilder {
    private final zr1 path;
    public final List<PathNode> nodes;

    public PathBuilder(byte kind) {
        path = new zr1(kind);
        nodes = path.a_4;
    }

    public void moveTo(float x, float y) {
        path.r(x, y);
    }

    public void lineTo(float x, float y) {
        path.p(x, y);
    }

    public void close() {
        path.j();
    }

    public void horizontalRel(float dx) {
        path.o(dx);
    }

    public void verticalRel(float dy) {
        path.w(dy);
    }
}
