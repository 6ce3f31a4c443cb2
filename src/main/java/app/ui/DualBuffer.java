/*
 * Holds two StreamBuffer objects, each constructed separately when a DualBuffer is created and
 * reachable as first and second.
 */
package app.ui;

public final class DualBuffer {
    public final StreamBuffer first;
    public final StreamBuffer second;

    public DualBuffer() {
        StreamBuffer streamBuffer = new StreamBuffer();
        this.first = streamBuffer;
        StreamBuffer streamBuffer2 = new StreamBuffer();
        this.second = streamBuffer2;
    }
}
