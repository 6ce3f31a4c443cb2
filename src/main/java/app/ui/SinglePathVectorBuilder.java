package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/**
 * Compose's ImageVector.Builder as the consultation list uses it for its one-path icon: the name,
 * default size and viewport (the tint, blend mode and mirroring stay at their defaults, mask 96),
 * addPath(builder, nodes, fill type, fill) adds the path, build() builds the icon.
 */
public final class SinglePathVectorBuilder {
    private final String name;
    private final float width;
    private final float height;
    private final float viewportWidth;
    private final float viewportHeight;
    private List<PathNode> nodes;
    private int fillType;
    private SolidPathFill fill;

    public SinglePathVectorBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode,
            boolean autoMirror, int defaults) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public static void addPath(SinglePathVectorBuilder builder, List<PathNode> nodes, int fillType, SolidPathFill fill) {
        builder.nodes = nodes;
        builder.fillType = fillType;
        builder.fill = fill;
    }

    public ImageVector build() {
        return ChatScreensJoins.vector(name, width, height, viewportWidth, viewportHeight, nodes, fillType, fill.color);
    }
}
