/*
 * Holds a rendered frame's width, height, metadata map, backdrop, click action and owner in final
 * fields, and serves them through the MediaFrame getters; release runs the stored click action
 * with the owner's state.
 */
package app.ui;

import java.util.Map;

public final class ImageRenderResult implements MediaFrame {
    public final Map attributes;
    public final Backdrop backdrop;
    public final Owner owner;
    public final ClickAction paint;
    public final int width;
    public final int height;

    public ImageRenderResult(int width, int height, Map attributes, Backdrop backdrop, ClickAction clickAction, Owner owner) {
        this.width = width;
        this.height = height;
        this.attributes = attributes;
        this.backdrop = backdrop;
        this.paint = clickAction;
        this.owner = owner;
    }

    @Override
    public final void release() {
        OwnerState ownerState = this.owner.state;
        // The owner's state is read when release runs, not when the frame is built, so the action
        // receives whatever state the owner holds at that moment.
        this.paint.onClick(ownerState);
    }

    @Override
    public final Map getMetadata() {
        return this.attributes;
    }

    @Override
    public final ClickAction getRenderer() {
        return this.backdrop;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
