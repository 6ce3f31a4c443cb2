/*
 * Immutable holder of a key size, a signed flag and two byte arrays; the constructor stores the
 * array references as passed, so callers share them.
 */
package app.ui;

public final class CacheKeyPair {
    public final int keySize;
    public final boolean isSigned;
    public final byte[] primaryBytes;
    public final byte[] secondaryBytes;

    public CacheKeyPair(int keySize, boolean isSigned, byte[] primaryBytes, byte[] secondaryBytes) {
        this.keySize = keySize;
        this.isSigned = isSigned;
        this.primaryBytes = primaryBytes;
        this.secondaryBytes = secondaryBytes;
    }
}
