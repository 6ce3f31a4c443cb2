/*
 * Payload body holding an in-memory byte array with a declared size and content kind, which it
 * reports to callers and writes to a sink in a single call.
 */
package app.ui;

public final class BytePayload extends PayloadBody {
    public final byte[] data;
    public final ContentKind source;
    public final int size;

    public BytePayload(ContentKind contentKind, int size, byte[] data) {
        this.source = contentKind;
        this.size = size;
        this.data = data;
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final ContentKind getSource() {
        return this.source;
    }

    @Override
    public final void writeContent(PayloadSink sink) {
        sink.write(this.size, this.data);
    }
}
