/*
 * Wraps an int code for text linearity, compared by value. toString names codes 1, 2 and 3 and
 * reports every other code as Invalid.
 */
package app.ui;

public final class Linearity {
   public final int value;

   public Linearity(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Linearity) {
         int otherValue = ((Linearity)other).value;
         int ownValue = this.value;
         boolean same = true;
         if (ownValue != otherValue) {
            same = false;
         }

         return same;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      int current = this.value;
      String text;
      // Only 1, 2 and 3 have names; 0, negative values and anything above 3 print as Invalid.
      if (current == 1) {
         text = "Linearity.Linear";
      } else if (current == 2) {
         text = "Linearity.FontHinting";
      } else if (current == 3) {
         text = "Linearity.None";
      } else {
         text = "Invalid";
      }

      return text;
   }
}
