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

    public void horizontalLineToRelative(float dx) {
        path.o(dx);
    }

    public void verticalLineToRelative(float dy) {
        path.w(dy);
    }

    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.k(x1, y1, x2, y2, x3, y3);
    }

    public void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        path.l(dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public void reflectiveCurveToRelative(float dx2, float dy2, float dx, float dy) {
        path.t(dx2, dy2, dx, dy);
    }

    public void reflectiveCurveTo(float x2, float y2, float x, float y) {
        path.reflectiveCurveTo(x2, y2, x, y);
    }
}
