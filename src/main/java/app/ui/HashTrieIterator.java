/*
 * Walks the entries of a hash trie depth first, keeping one TrieNodeCursor per level in the path
 * array the caller supplies. In each cursor, the first dataSize buffer slots hold entries and the
 * slots after them hold child nodes. seekLevel descends through child nodes until it reaches a
 * level with an unread entry. When a level runs out, moveToNextEntry advances the parent past that
 * child and moves back up. next returns the entry from the current cursor and then positions the
 * iterator on the following one.
 */
package app.ui;

import java.util.Iterator;

public abstract class HashTrieIterator implements Iterator, MappedMarker {
    public final TrieNodeCursor[] nodes;
    public int currentIndex;
    public boolean hasNextValue;

    /**
     * path must have a cursor for every level reached, up to index 7, because level 6 fills
     * path[7].
     */
    public HashTrieIterator(HashTrieNode root, TrieNodeCursor[] path) {
        this.nodes = path;
        this.hasNextValue = true;
        TrieNodeCursor rootNode = path[0];
        Object[] rootBuffer = root.buffer;
        // Two buffer slots per set bit in dataMap, so a root with 3 bits set has dataSize 6.
        int dataSize = Integer.bitCount(root.dataMap) * 2;
        rootNode.reset(dataSize, 0, rootBuffer);
        this.currentIndex = 0;
        // Positions on the first entry at once, so hasNext is correct before the first call to
        // next.
        moveToNextEntry();
    }

    public final void moveToNextEntry() {
        int level = currentIndex;
        TrieNodeCursor[] path = nodes;
        TrieNodeCursor currentNode = path[level];
        if (currentNode.index < currentNode.dataSize) {
            return;
        }
        for (; -1 < level; level--) {
            int nextIndex = seekLevel(level);
            // The child at this pointer gave no entry, so the pointer moves past it and the search
            // is tried once more.
            if (nextIndex == -1) {
                TrieNodeCursor node = path[level];
                int currentPtr = node.index;
                Object[] buffer = node.buffer;
                if (currentPtr < buffer.length) {
                    currentPtr++;
                    node.index = currentPtr;
                    nextIndex = seekLevel(level);
                }
            }
            if (nextIndex != -1) {
                currentIndex = nextIndex;
                return;
            }
            // This level is exhausted, so the parent steps past this child and this cursor is
            // cleared to the empty node before moving up.
            if (level > 0) {
                TrieNodeCursor parent = path[level - 1];
                int parentPtr = parent.index;
                parent.index = parentPtr + 1;
            }
            path[level].reset(0, 0, HashTrieNode.EMPTY.buffer);
        }
        // Reached only when the root level is exhausted as well.
        hasNextValue = false;
    }

    public final int seekLevel(int level) {
        TrieNodeCursor[] path = nodes;
        TrieNodeCursor node = path[level];
        int ptr = node.index;
        if (ptr < node.dataSize) {
            return level;
        }
        Object[] buffer = node.buffer;
        if (ptr < buffer.length) {
            Object obj = buffer[ptr];
            obj.getClass();
            HashTrieNode child = (HashTrieNode) obj;
            // at the last level the whole buffer holds entries
            if (level == 6) {
                TrieNodeCursor nextNode = path[level + 1];
                Object[] newBuffer = child.buffer;
                int newLen = newBuffer.length;
                nextNode.reset(newLen, 0, newBuffer);
            } else {
                TrieNodeCursor nextNode = path[level + 1];
                Object[] newBuffer = child.buffer;
                int size = Integer.bitCount(child.dataMap) * 2;
                nextNode.reset(size, 0, newBuffer);
            }
            // Recurses down through the child just loaded until a level with an unread entry
            // returns its index.
            return seekLevel(level + 1);
        }
        return -1;
    }

    @Override
    public final boolean hasNext() {
        return hasNextValue;
    }

    @Override
    public Object next() {
        if (!hasNextValue) {
            IteratorErrors.throwNoSuchElement();
            return null;
        }
        // The cursor returns the entry, and moveToNextEntry then prepares the next one in advance.
        Object result = nodes[currentIndex].next();
        moveToNextEntry();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
