/*
 * Marker interface that adds nothing to Kotlin's Function type.
 */
package app.ui;

public interface ComposeSlot extends kotlin.Function {
}
