/*
 * Folds one field into a running hash code by adding the field's hash and then multiplying by the
 * factor, so a hashCode is built from one call per field; the mix and add methods only delegate.
 */
package app.ui;

/** The hashCode steps that R8 outlined from the data classes: add a field's hash, then multiply. */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * A null value adds 0. For example, hash 0, factor 31 and a value hashing to 5 give 155.
     */
    public static int hashObject(int hash, int factor, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /**
     * The value comes before hash and factor here, unlike in the other methods.
     */
    public static int hashInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    public static int mixBoolean(int hash, int factor, boolean value) {
        return hashBoolean(hash, factor, value);
    }

    public static int mixList(int hash, int factor, java.util.List value) {
        return hashObject(hash, factor, value);
    }
    public static int addObject(int hash, int factor, Object value) {
        return hashObject(hash, factor, value);
    }

    public static int addBoolean(int hash, int factor, boolean value) {
        return hashBoolean(hash, factor, value);
    }
}
