/*
 * Walks the groups of a GroupTable from a start index up to an end index, jumping over each
 * group's nested slots so only sibling groups are visited. The table's version is recorded at
 * creation, and a changed version on next, or a table being written at creation, reports a
 * concurrent modification. Removing an element is unsupported.
 */
package app.ui;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator, MappedMarker {
   public final GroupTable collection;
   public final int end;
   public final int expectedModCount;
   public int cursor;

   public ReadOnlyIterator(GroupTable collection, int cursor, int end) {
      this.collection = collection;
      this.end = end;
      this.cursor = cursor;
      // The version captured here is what next compares against.
      this.expectedModCount = collection.version;
      // An iterator cannot be created while the table is being written.
      if (collection.writing) {
         TableErrors.concurrentModification();
      }

   }

   @Override
   public final boolean hasNext() {
      boolean more;
      if (this.cursor < this.end) {
         more = true;
      } else {
         more = false;
      }

      return more;
   }

   @Override
   public final Object next() {
      GroupTable table = this.collection;
      if (table.version != this.expectedModCount) {
         TableErrors.concurrentModification();
      }

      // For a group at index 2 whose size entry groups[13] is 4, the cursor moves to 6, past the
      // group's descendants.
      int current = this.cursor;
      // Each group occupies five ints; the fourth holds the group's size.
      this.cursor = table.groups[current * 5 + 3] + current;
      // Each range carries the captured version, not the table's current one.
      return new SlotRange(table, current, this.expectedModCount);
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
