/*
 * Interface with no members; implementing it adds no methods or behavior.
 */
package app.ui;

public interface Marker {
}
