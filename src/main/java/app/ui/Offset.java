/*
 * Immutable holder for one int, set once at construction.
 */
package app.ui;

public final class Offset {
   public final int value;

   public Offset(int value) {
      super();
      this.value = value;
   }
}
