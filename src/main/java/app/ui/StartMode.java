/*
 * Lists four ways a coroutine can be started.
 */
package app.ui;

public enum StartMode {
   DEFAULT,
   LAZY,
   ATOMIC,
   UNDISPATCHED;
}
