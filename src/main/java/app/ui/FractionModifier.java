/*
 * Measures its child at a fraction of the incoming maximum width, height or both. Each scaled axis
 * is fixed to exactly that size, and the layout then takes the child's measured size. The
 * orientation picks the axes: Vertical leaves width alone, Horizontal leaves height alone, and any
 * other value scales both.
 */
package app.ui;

public final class FractionModifier extends LookaheadLayoutNode implements IntrinsicMeasurePolicy {
   public float fraction;
   public FillDirection orientation;

   @Override
   public final MediaFrame measure(MeasureScope scope, Measurable measurable, long constraints) {
      int minWidth;
      int maxWidth;
      // An unbounded maximum width cannot be scaled, so it keeps the incoming range.
      if(ConstraintsUtil.hasBoundedWidth(constraints) && this.orientation != FillDirection.Vertical) {
         // For example, max 300 with fraction 0.5 gives 150. A fraction of 1.5 gives 450, which is
         // clamped back to 300.
         int width = Math.round(ConstraintsUtil.getMaxWidth(constraints) * this.fraction);
         int lowerWidth = ConstraintsUtil.getMinWidth(constraints);
         int upperWidth = ConstraintsUtil.getMaxWidth(constraints);
         if(width < lowerWidth) {
            width = lowerWidth;
         }

         if(width > upperWidth) {
            width = upperWidth;
         }

         // Equal min and max force the child to exactly this width.
         minWidth = width;
         maxWidth = width;
      } else {
         minWidth = ConstraintsUtil.getMinWidth(constraints);
         maxWidth = ConstraintsUtil.getMaxWidth(constraints);
      }

      int minHeight;
      int maxHeight;
      if(ConstraintsUtil.hasBoundedHeight(constraints) && this.orientation != FillDirection.Horizontal) {
         // Same rounding and clamping as the width, applied to the maximum height.
         int height = Math.round(ConstraintsUtil.getMaxHeight(constraints) * this.fraction);
         int lowerHeight = ConstraintsUtil.getMinHeight(constraints);
         int upperHeight = ConstraintsUtil.getMaxHeight(constraints);
         if(height < lowerHeight) {
            height = lowerHeight;
         }

         if(height > upperHeight) {
            height = upperHeight;
         }

         minHeight = height;
         maxHeight = height;
      } else {
         // An unscaled height passes its original min and max through unchanged.
         minHeight = ConstraintsUtil.getMinHeight(constraints);
         maxHeight = ConstraintsUtil.getMaxHeight(constraints);
      }

      Placeable placeable = measurable.measure(ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight));
      int placedWidth = placeable.width;
      int placedHeight = placeable.height;
      Measured measured = new Measured(placeable, (byte)0);
      return scope.layout(placedWidth, placedHeight, LayoutDefaults.NO_LINES, measured);
   }
}
