/*
 * Measures a single child and, when enforceMinimum is set, grows its width and height to at least
 * a minimum size read from SizeLocals.MIN_SIZE. The result is laid out with a CenteredPlacement at
 * the final size.
 */
package app.ui;

public final class ConstrainedLayout extends NodeBase implements LocalsReader, MeasuringNode {
   @Override
   public final MeasureOutcome measure(MeasureContext context, MeasurableChild child, long constraints) {
      float minSize = ((FloatFormatter)CollectionUtilsKt.currentValueOf(this, SizeLocals.MIN_SIZE)).value;
      // A negative minimum becomes 0, and 0 is never enforced. NaN is not enforced either and
      // yields minPx 0.
      if (minSize < 0.0F) {
         minSize = 0.0F;
      }

      PlacedItem placed = child.measureWith(constraints);
      byte enforce;
      if (this.enforceMinimum && !Float.isNaN(minSize) && FloatFormatter.compare(minSize, 0.0F) > 0) {
         enforce = 1;
      } else {
         enforce = 0;
      }

      int minPx;
      if (Float.isNaN(minSize)) {
         minPx = 0;
      } else {
         minPx = context.roundToPx(minSize);
      }

      int width = placed.width;
      int height;
      if (enforce != 0) {
         // With a 48 dp minimum that rounds to 144 px and a 100x40 child, the result is 144x144.
         width = Math.max(width, minPx);
         height = Math.max(placed.height, minPx);
      } else {
         height = placed.height;
      }

      CenteredPlacement placement = new CenteredPlacement(width, placed, height);
      return context.layout(width, height, EmptyEntries.INSTANCE, placement);
   }
}
