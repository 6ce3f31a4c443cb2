/*
 * Holds one Registry, created when this class initialises and shared through a static field.
 */
package app.ui;

public abstract class RegistryHolder {
    public static final Registry sharedInstance = new Registry();
}
