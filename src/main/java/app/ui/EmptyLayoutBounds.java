/*
 * Provides a single shared Painting subclass that adds nothing of its own.
 */
package app.ui;

public final class EmptyLayoutBounds extends Painting {
   public static final EmptyLayoutBounds INSTANCE = new EmptyLayoutBounds();
}
