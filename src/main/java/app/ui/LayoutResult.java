/*
 * Measurement result holding a fixed width, height, alignment-line map and placement action, each
 * returned unchanged by its getter. Nothing here changes after construction.
 */
package app.ui;

import java.util.Map;

public final class LayoutResult implements MediaFrame {

    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final ClickAction rulerScope;

    public LayoutResult(int i, int i2, Map alignmentLines, ClickAction rulerScope) {
        this.width = i;
        this.height = i2;
        this.alignmentLines = alignmentLines;
        this.rulerScope = rulerScope;
    }

    /**
     * Releasing has no effect on this result, so it can be released any number of times.
     */
    @Override
    public final void release() {
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Map getMetadata() {
        // The map given at construction is returned as is, not copied.
        return this.alignmentLines;
    }

    @Override
    public final ClickAction getRenderer() {
        return this.rulerScope;
    }
}
