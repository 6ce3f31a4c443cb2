/*
 * Single-method contract reporting whether something is currently enabled.
 */
package app.ui;

public interface StateFlag {

    boolean isEnabled();
}
