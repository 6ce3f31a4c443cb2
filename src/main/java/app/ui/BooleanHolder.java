package app.ui;

/**
 * A boolean that a lambda captures and its creator may still change (Kotlin's Ref.BooleanRef, a
 * captured var), under the field name the sources read.
 */
public final class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
