/*
 * Wraps a SinglePathVectorBuilder to build an icon: the constructor passes every setting through,
 * addPath adds a path, and build returns the finished ImageVector.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

/** Compose's ImageVector.Builder (see SinglePathVectorBuilder) under the name and members ContentSlot builds its info icon with. */
public final class ImageVectorBuilder {
    private final SinglePathVectorBuilder builder;

    public ImageVectorBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode,
            boolean autoMirror, int defaults) {
        builder = new SinglePathVectorBuilder(name, width, height, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, defaults);
    }

    /**
     * Static, so it takes the wrapper as its first argument; the fill is rebuilt as a
     * SolidPathFill from the SolidColor's color.
     */
    public static void addPath(ImageVectorBuilder builder, List nodes, int fillType, SolidColor fill) {
        SinglePathVectorBuilder.addPath(builder.builder, nodes, fillType, new SolidPathFill(fill.color));
    }

    public ImageVector build() {
        return builder.build();
    }
}
