/*
 * Builds the shared empty float array in a static block that also sizes a scatter-map metadata
 * table.
 */
package app.ui;

import androidx.collection.ScatterMapKt;

import java.util.Arrays;

public abstract class FloatArrays {
   public static final float[] EMPTY;

   static {
      long[] metadata = ScatterMapKt.EmptyGroup;
      int initialCapacity = ScatterMapKt.unloadedCapacity(0);
      int capacity;
      if(initialCapacity > 0) {
         capacity = Math.max(7, ScatterMapKt.normalizeCapacity(initialCapacity));
      } else {
         capacity = 0;
      }

      if(capacity != 0) {
         // Rounds up to whole longs of eight byte slots. For example, capacity 7 gives (22 & ~7)
         // >> 3 = 2 groups.
         int groupCount = (capacity + 15 & ~7) >> 3;
         metadata = new long[groupCount];
         // every slot starts out marked empty
         Arrays.fill(metadata, 0, groupCount, -9187201950435737472L);
      }

      // write the sentinel byte after the last slot
      int index = capacity >> 3;
      // The index picks the long and the shift picks the byte inside it. Capacity 7 gives long 0,
      // bits 56 to 63.
      int shift = (capacity & 7) << 3;
      long group = metadata[index];
      long mask = 255L << shift;
      metadata[index] = group & ~mask | mask;
      float[] values = new float[capacity];
      EMPTY = new float[0];
   }
}
