/*
 * Lists the modes from OFF to VERY_AGGRESSIVE, mapped to integers 0 to 3 read through getValue.
 * getEntries returns a list built once from values().
 */
package com.renronor.vad.silero.config;

import app.ui.ConversationList;
import app.ui.Strings;

public enum Mode {
    OFF(0), NORMAL(1), AGGRESSIVE(2), VERY_AGGRESSIVE(3);

    private static final ConversationList entries = Strings.enumEntries(values());
    private final int value;

    Mode(int value) {
        this.value = value;
    }

    public static ConversationList getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }
}
