package app.ui;

/** R8-outlined string and hash helpers of the data classes' toString and hashCode. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
