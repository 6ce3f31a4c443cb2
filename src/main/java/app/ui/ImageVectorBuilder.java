package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

/** Compose's ImageVector.Builder (see nw1) under the name and members ContentSlot builds its info icon with. */
public final class ImageVectorBuilder {
    private final nw1 builder;

    public ImageVectorBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode,
            boolean autoMirror, int defaults) {
        builder = new nw1(name, width, height, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, defaults);
    }

    public static void addPath(ImageVectorBuilder builder, List nodes, int fillType, SolidColor fill) {
        nw1.a(builder.builder, nodes, fillType, new y94(fill.color));
    }

    public ImageVector build() {
        return builder.b();
    }
}
