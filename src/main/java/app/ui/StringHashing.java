package app.ui;

/** R8-outlined hashCode step of a data class: add a string field's hash, then multiply. */
public final class StringHashing {
    private StringHashing() {
    }

    public static int hashString(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
