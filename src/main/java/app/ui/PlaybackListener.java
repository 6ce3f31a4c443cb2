/*
 * Gives empty default handlers for position changes and layout-position events.
 */
package app.ui;

public interface PlaybackListener extends UiNode, NodeDelegate {
    @Override
    default void onPositionChanged(long position) {
    }

    default void onEvent(LayoutPosition coords) {
    }
}
