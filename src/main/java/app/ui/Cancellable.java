/*
 * Single-method contract for objects that can be told to cancel.
 */
package app.ui;

public interface Cancellable {

    void cancel();
}
