/*
 * ResultWrapper subtype that carries one int code and compares by that value.
 */
package app.ui;

public final class Disconnected extends ResultWrapper {
    public final int code;

    public Disconnected(int i) {
        this.code = i;
    }

    /**
     * Equal only to another Disconnected with the same code; hashCode agrees with this because it
     * hashes code alone.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Disconnected)) {
            return false;
        }
        Disconnected disconnected = (Disconnected) obj;
        return this.code == disconnected.code;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.code);
    }

    /**
     * The text is built by HashCombiner.surround from the code placed between the two literal
     * pieces.
     */
    @Override
    public final String toString() {
        return HashCombiner.surround(this.code, "Disconnected(code=", ")");
    }
}
