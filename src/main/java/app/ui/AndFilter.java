/*
 * Joins two modifiers: an action matches only when both match, and folds visit the first modifier
 * before the second.
 */
package app.ui;

public final class AndFilter implements Modifier2 {
   public final Modifier2 first;
   public final Modifier2 second;

   public AndFilter(Modifier2 first, Modifier2 second) {
      super();
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean matches(ClickAction action) {
      // Short-circuits, so second is not asked when first rejects the action.
      return this.first.matches(action) && this.second.matches(action);
   }

   @Override
   public final Object transform(Function2 operation, Object initial) {
      // The first fold's result becomes the second fold's starting value.
      return this.second.transform(operation, this.first.transform(operation, initial));
   }

   public final boolean equals(Object other) {
      if(other instanceof AndFilter) {
         AndFilter filter = (AndFilter)other;
         if(this.first.equals(filter.first) && Strings.areEqual(this.second, filter.second)) {
            return true;
         }
      }

      return false;
   }

   public final int hashCode() {
      // Built from the same two fields that equals compares, so equal filters hash alike.
      return this.second.hashCode() * 31 + this.first.hashCode();
   }

   public final String toString() {
      return TextUtils2.appendClosing(new StringBuilder("["), (String)this.transform(ElementFolds.TO_STRING, ""), ']');
   }
}
