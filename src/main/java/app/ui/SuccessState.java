/*
 * Wraps the data of a successful load in a ResultState whose equality, hash and text all follow
 * that data, so two instances holding equal data match.
 */
package app.ui;

import java.util.Objects;

/** A successful load and its data. */
public final class SuccessState extends ResultState {
    public final Object data;

    public SuccessState(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals counts two null data as equal, so two empty successes match.
        return this == other || (other instanceof SuccessState state && Objects.equals(data, state.data));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }

    @Override
    public String toString() {
        return "Success(data=" + data + ")";
    }
}
