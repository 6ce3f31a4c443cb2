/*
 * Error result whose equality, hash and text form come from the message alone; the message must be
 * non-null, because equals and hashCode call methods on it.
 */
package app.ui;

public final class ErrorState extends ResultState {
    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits to true.
        if (this != other) {
            if (!(other instanceof ErrorState errorState) || !message.equals(errorState.message)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return HashCombiner.concat("Error(message=", message, ")");
    }
}
