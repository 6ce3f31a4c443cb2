/*
 * Mutable serializable wrapper for a long whose string form is just the number.
 */
package app.ui;

import java.io.Serializable;

public final class TimeValue implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
