/*
 * Abstract class with no members; subclasses inherit nothing from it beyond Object.
 */
package app.ui;

public abstract class MarkerBase {}
