/*
 * Holds one shared zero-length long array, created once when the class loads.
 */
package app.ui;

public abstract class EmptyArrays {
    public static final long[] EMPTY;

    static {
        new androidx.collection.MutableLongSet(0);
        long[] emptyArray = new long[0];
        EMPTY = emptyArray;
    }
}
