package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Compose's ImageVector.Builder for a one-path icon (see nw1), under the name some sources use. */
public final class VectorBuilder {
    private final nw1 builder;

    public VectorBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode,
            boolean autoMirror, int defaults) {
        builder = new nw1(name, width, height, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, defaults);
    }

    public static void addPath(VectorBuilder builder, java.util.List nodes, int fillType, SolidBrush fill) {
        nw1.a(builder.builder, nodes, fillType, new y94(fill.color));
    }

    public static void addPath(VectorBuilder builder, java.util.List nodes, int fillType, SolidFill fill) {
        nw1.a(builder.builder, nodes, fillType, new y94(fill.color));
    }

    public ImageVector build() {
        return builder.b();
    }

    /** The same with SceneContent's fill (SceneJoins.SolidFill). */
    public static void addPath(VectorBuilder builder, java.util.List nodes, int fillType, SceneJoins.SolidFill fill) {
        addPath(builder, nodes, fillType, new SolidBrush(fill.color));
    }
}
