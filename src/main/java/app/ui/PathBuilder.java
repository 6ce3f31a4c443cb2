/*
 * Wraps Compose's vector PathBuilder: each method adds one command to the wrapped builder, and
 * callers read the resulting commands from nodes.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/** Compose's vector PathBuilder under the name and members some sources build icons with. */
public final class PathBuilder {
    private final androidx.compose.ui.graphics.vector.PathBuilder path;
    /**
     * The wrapped builder's node list, fetched once in the constructor.
     */
    public final List<PathNode> nodes;

    /**
     * kind is not used; every instance starts with an empty path.
     */
    public PathBuilder(byte kind) {
        path = new androidx.compose.ui.graphics.vector.PathBuilder();
        nodes = path.getNodes();
    }

    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    public void close() {
        path.close();
    }

    /**
     * Same call as horizontalLineToRelative under a shorter name; verticalRel likewise matches
     * verticalLineToRelative.
     */
    public void horizontalRel(float dx) {
        path.horizontalLineToRelative(dx);
    }

    public void verticalRel(float dy) {
        path.verticalLineToRelative(dy);
    }

    public void horizontalLineToRelative(float dx) {
        path.horizontalLineToRelative(dx);
    }

    public void verticalLineToRelative(float dy) {
        path.verticalLineToRelative(dy);
    }

    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
    }

    /**
     * The first control point is the previous curve's second control point mirrored through the
     * current point.
     */
    public void reflectiveCurveToRelative(float dx2, float dy2, float dx, float dy) {
        path.reflectiveCurveToRelative(dx2, dy2, dx, dy);
    }

    public void reflectiveCurveTo(float x2, float y2, float x, float y) {
        path.reflectiveCurveTo(x2, y2, x, y);
    }
}
