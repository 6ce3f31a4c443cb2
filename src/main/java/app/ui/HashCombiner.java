package app.ui;

/** R8-outlined string and hash helpers of the data classes' toString and hashCode. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }

    public static int mixString(int hash, int factor, String value) {
        return HashUtils.hashObject(hash, factor, value);
    }

    public static int hashString(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int addLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** prefix + value + suffix, as a one-field data class's toString builds it. */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
