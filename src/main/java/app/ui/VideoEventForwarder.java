/*
 * Fans out motion and frame-metadata callbacks to up to two receivers of each kind: one taken from
 * a MotionSurfaceView and one set directly as a sink. handleMessage sets them up: type 7 sets the
 * frame-metadata sink, type 8 sets the motion sink, and type 10000 attaches or detaches a surface
 * view; other types are ignored. Each callback goes first to the surface-view receiver and then to
 * the sink, and any receiver that is null is skipped.
 */
package app.ui;

import android.media.MediaFormat;

public final class VideoEventForwarder implements FrameMetadataListener, MotionListener, MessageTarget {
    public MotionListener cameraMotionListener;
    public MotionListener cameraMotionSink;
    public FrameMetadataListener frameMetadataListener;
    public FrameMetadataListener videoSink;

    @Override
    public final void onMotionReset() {
        MotionListener listener = this.cameraMotionListener;
        if (listener != null) {
            listener.onMotionReset();
        }
        MotionListener sink = this.cameraMotionSink;
        if (sink != null) {
            sink.onMotionReset();
        }
    }

    @Override
    public final void onMotion(float[] rotation, long timeUs) {
        MotionListener listener = this.cameraMotionListener;
        if (listener != null) {
            listener.onMotion(rotation, timeUs);
        }
        MotionListener sink = this.cameraMotionSink;
        if (sink != null) {
            sink.onMotion(rotation, timeUs);
        }
    }

    @Override
    public final void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, TrackFormat format, MediaFormat mediaFormat) {
        FrameMetadataListener listener = this.frameMetadataListener;
        if (listener != null) {
            listener.onFrameAboutToRender(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
        FrameMetadataListener sink = this.videoSink;
        if (sink != null) {
            sink.onFrameAboutToRender(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
        if (messageType == 7) {
            this.videoSink = (FrameMetadataListener) message;
        } else if (messageType == 8) {
            this.cameraMotionSink = (MotionListener) message;
        } else {
            if (messageType != 10000) {
                return;
            }
            MotionSurfaceView surfaceView = (MotionSurfaceView) message;
            // A null surface view clears both surface-view listeners but leaves the sinks set by
            // types 7 and 8 in place.
            if (surfaceView == null) {
                this.frameMetadataListener = null;
                this.cameraMotionListener = null;
            } else {
                // Both listeners are read from the surface view once, when it is attached, and are
                // not read again on later callbacks.
                this.frameMetadataListener = surfaceView.getVideoFrameMetadataListener();
                this.cameraMotionListener = surfaceView.getCameraMotionListener();
            }
        }
    }
}
