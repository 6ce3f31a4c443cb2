package app.ui;

/**
 * Holds a closed flag, a listener and one pool that is reachable under two names.
 */
public final class SharedBufferHolder {
    public boolean isClosed;
    public BufferListener listener;
    public final ByteBufferPool bufferA = new ByteBufferPool((byte) 18);
    // both fields refer to the same pool
    public final ByteBufferPool bufferB = bufferA;
}
