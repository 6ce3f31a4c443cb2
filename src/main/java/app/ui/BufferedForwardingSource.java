/*
 * Wraps an upstream ResponsePayload so its bytes are read through a ForwardingReader, which is
 * given both this wrapper and the upstream source, and then buffered by BufferedByteSource.
 * Content length, content type and close all go straight to the upstream payload.
 */
package app.ui;

import java.io.IOException;

public final class BufferedForwardingSource extends ResponsePayload {
    public IOException ioError;

    public final ResponsePayload upstream;

    public final BufferedByteSource buffer;

    public BufferedForwardingSource(ResponsePayload upstream) {
        this.upstream = upstream;
        ForwardingReader reader = new ForwardingReader(this, upstream.source());
        this.buffer = new BufferedByteSource(reader);
    }

    @Override
    public final void close() {
        this.upstream.close();
    }

    @Override
    public final long contentLength() {
        return this.upstream.contentLength();
    }

    @Override
    public final MediaKind contentType() {
        return this.upstream.contentType();
    }

    /**
     * Returns the one buffer made in the constructor, so every caller reads from the same buffered
     * source.
     */
    @Override
    public final ByteSource source() {
        return this.buffer;
    }
}
