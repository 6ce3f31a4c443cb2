/*
 * Walks a tree of EmojiNode entries starting at root, holding the current node, the last code
 * point seen and a small state byte; reset returns the walk to the root.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmojiCursor {
    public EmojiNode current;
    public final EmojiNode root;
    public int lastCodePoint;
    public int pendingOffset = 0;

    public EmojiCursor(EmojiNode root) {
        this.root = root;
        this.current = root;
    }

    public final void reset() {
        // Matches the value state starts with, so a reset cursor looks like a new one.
        this.state = (byte) 1;
        this.current = this.root;
        this.pendingOffset = 0;
    }

    // 65039 is U+FE0F, variation selector-16
    public final boolean hasVariationSelector16() {
        MetadataTable table = this.current.metadata.getTable();
        int offset = table.fieldOffset(6);
        // A zero offset means the table lacks that field, so only the last code point can decide.
        if (offset != 0) {
            if (((ByteBuffer) table.buffer).get(table.position + offset) != 0) {
                return true;
            }
        }
        return this.lastCodePoint == 65039;
    }

    public byte state = 1;
    public EmojiNode previous;
}
