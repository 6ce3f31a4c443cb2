package app.ui;

/** R8-outlined string helpers of the data classes' toString. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
