/*
 * Enumerates the supported frame sizes, 256 through 1536. Each constant carries its numeric size,
 * read through getValue, and getEntries returns a list built once from values().
 */
package com.renronor.vad.silero.config;

import app.ui.ConversationList;
import app.ui.Strings;

public enum FrameSize {
    FRAME_SIZE_256(256), FRAME_SIZE_512(512), FRAME_SIZE_768(768), FRAME_SIZE_1024(1024), FRAME_SIZE_1536(1536);

    private static final ConversationList entries = Strings.enumEntries(values());
    private final int value;

    FrameSize(int value) {
        this.value = value;
    }

    public static ConversationList getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }
}
