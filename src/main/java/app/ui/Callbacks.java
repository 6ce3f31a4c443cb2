/*
 * Declares the start, stop and reset callbacks that implementers must supply.
 */
package app.ui;

public interface Callbacks {

    void onStart();

    void onStop();

    void onReset();
}
