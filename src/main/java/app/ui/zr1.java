package app.ui;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/**
 * Compose's vector PathBuilder under the minified names the consultation list builds its icon
 * with: r moveTo, p lineTo, q lineToRelative, o horizontalLineToRelative, w
 * verticalLineToRelative, l curveToRelative, j close; a_4 holds the nodes.
 */
public final class zr1 {
    private final PathBuilder builder = new PathBuilder();
    public final List<PathNode> a_4 = builder.getNodes();

    public zr1(byte kind) {
    }

    public void r(float x, float y) {
        builder.moveTo(x, y);
    }

    public void p(float x, float y) {
        builder.lineTo(x, y);
    }

    public void q(float dx, float dy) {
        builder.lineToRelative(dx, dy);
    }

    public void o(float dx) {
        builder.horizontalLineToRelative(dx);
    }

    public void w(float dy) {
        builder.verticalLineToRelative(dy);
    }

    public void l(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public void j() {
        builder.close();
    }

    public void t(float dx2, float dy2, float dx, float dy) {
        builder.reflectiveCurveToRelative(dx2, dy2, dx, dy);
    }

    public void k(float x1, float y1, float x2, float y2, float x3, float y3) {
        builder.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void n(float x) {
        builder.horizontalLineTo(x);
    }

    public void reflectiveCurveTo(float x2, float y2, float x, float y) {
        builder.reflectiveCurveTo(x2, y2, x, y);
    }
}
