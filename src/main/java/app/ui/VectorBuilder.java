/*
 * Lets callers add filled paths to a SinglePathVectorBuilder with any of three solid-fill types;
 * each overload turns the fill's colour into a SolidPathFill before passing the path to the
 * wrapped builder, and build returns that builder's ImageVector.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Compose's ImageVector.Builder for a one-path icon (see SinglePathVectorBuilder), under the name some sources use. */
public final class VectorBuilder {
    /**
     * The wrapped builder that all three addPath overloads and build delegate to.
     */
    private final SinglePathVectorBuilder builder;

    public VectorBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode,
            boolean autoMirror, int defaults) {
        builder = new SinglePathVectorBuilder(name, width, height, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, defaults);
    }

    public static void addPath(VectorBuilder builder, java.util.List nodes, int fillType, SolidBrush fill) {
        SinglePathVectorBuilder.addPath(builder.builder, nodes, fillType, new SolidPathFill(fill.color));
    }

    public static void addPath(VectorBuilder builder, java.util.List nodes, int fillType, SolidFill fill) {
        SinglePathVectorBuilder.addPath(builder.builder, nodes, fillType, new SolidPathFill(fill.color));
    }

    public ImageVector build() {
        return builder.build();
    }

    /** The same with SceneContent's fill (SceneJoins.SolidFill). */
    public static void addPath(VectorBuilder builder, java.util.List nodes, int fillType, SceneJoins.SolidFill fill) {
        // Goes through a new SolidBrush and the SolidBrush overload instead of building the
        // SolidPathFill here.
        addPath(builder, nodes, fillType, new SolidBrush(fill.color));
    }
}
