/*
 * Presents a read-only set backed by two structures. Membership and size come from the LookupMap,
 * while iteration, the key view and array copying come from the ValueList. Both must hold the same
 * elements for the set to stay consistent.
 */
package app.ui;

import java.util.Iterator;

public final class ImmutableValueSet extends ReadOnlySetBase {
   public final transient ValueList values;
   public final transient LookupMap map;

   public ImmutableValueSet(LookupMap map, ValueList values) {
      this.map = map;
      this.values = values;
   }

   @Override
   public final boolean contains(Object element) {
      boolean present;
      // An element the map stores with a null value counts as absent.
      if (this.map.get(element) != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public final ReadOnlyCollection keySet() {
      return this.values;
   }

   @Override
   public final int copyIntoArray(Object[] target, int offset) {
      return this.values.copyIntoArray(target, offset);
   }

   @Override
   public final boolean isPartial() {
      return true;
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator();
   }

   @Override
   public final FixedIterator listIterator() {
      return this.values.listIterator(0);
   }

   @Override
   public final int size() {
      // The size is read from the map, not the list.
      return this.map.size;
   }
}
