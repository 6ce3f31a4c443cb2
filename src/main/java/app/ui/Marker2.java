/*
 * Empty interface that declares no members; implementing it adds no behavior.
 */
package app.ui;

public interface Marker2 {}
