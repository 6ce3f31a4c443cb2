/*
 * Wraps one string so that equality, hashing and printing all use that string; two wrappers are
 * equal exactly when their strings are equal.
 */
package app.ui;

public final class StringWrapper {
    public final String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof StringWrapper) {
            return this.value.equals(((StringWrapper) other).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
