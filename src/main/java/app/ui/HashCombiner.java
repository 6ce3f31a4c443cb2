package app.ui;

/** R8-outlined string and hash helpers of the data classes' toString and hashCode. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }

    /** prefix + value + suffix, as a one-field data class's toString builds it. */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
