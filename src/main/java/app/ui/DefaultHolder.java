/*
 * Creates the shared defaultInstance once at class load by wrapping a ValueFactory in a
 * LocalValueHolder.
 */
package app.ui;

public abstract class DefaultHolder {
    public static final LocalValueHolder defaultInstance;

    static {
        ValueFactory factory = new ValueFactory((byte) 21);
        defaultInstance = new LocalValueHolder(factory, (byte) 0);
    }
}
