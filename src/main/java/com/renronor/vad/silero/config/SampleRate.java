/*
 * Offers the two supported sample rates, 8000 and 16000, as constants whose getValue returns the
 * rate. getEntries returns a list built once from values().
 */
package com.renronor.vad.silero.config;

import app.ui.ConversationList;
import app.ui.Strings;

public enum SampleRate {
    SAMPLE_RATE_8K(8000), SAMPLE_RATE_16K(16000);

    private static final ConversationList entries = Strings.enumEntries(values());
    private final int value;

    SampleRate(int value) {
        this.value = value;
    }

    public static ConversationList getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }
}
