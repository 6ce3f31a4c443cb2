/*
 * A render callback that also builds per-index callbacks for a playback scope.
 */
package app.ui;

public interface RenderCallbackFactory extends RenderCallback {
   RenderCallback create(PlaybackScope scope, int index, RenderOptions options);
}
