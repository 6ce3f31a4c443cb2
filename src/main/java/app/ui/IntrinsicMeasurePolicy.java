/*
 * Gives layout policies default intrinsic size answers by running their own measure method. Each
 * default wraps the context in a measure scope with its layout direction. It also wraps the
 * measurable so the measurable reports its min or max intrinsic size along one axis. Constraints
 * are built from the given extent, and only the matching dimension of the result is read.
 */
package app.ui;

public interface IntrinsicMeasurePolicy extends MeasurePolicyBase {
    default int maxIntrinsicHeight(IntrinsicContext context, MeasurableItem measurable, int i) {
        // Height queries put i in the second constraint slot and return the measured height.
        return measure(new MeasureScopeAdapter(context, context.getLayoutDirection()), new MeasureSpecAdapter(measurable, MinMax.Max, Dimension.Height, (byte) 2), ConstraintsFactory.create(0, i, 0, 0, 13)).getHeight();
    }

    default int minIntrinsicHeight(IntrinsicContext context, MeasurableItem measurable, int i) {
        return measure(new MeasureScopeAdapter(context, context.getLayoutDirection()), new MeasureSpecAdapter(measurable, MinMax.Min, Dimension.Height, (byte) 2), ConstraintsFactory.create(0, i, 0, 0, 13)).getHeight();
    }

    MeasureOutcome measure(MeasureScopeBase scope, MeasurableItem measurable, long constraints);

    default int minIntrinsicWidth(IntrinsicContext context, MeasurableItem measurable, int i) {
        // Width queries put i in the fourth constraint slot and return the measured width.
        return measure(new MeasureScopeAdapter(context, context.getLayoutDirection()), new MeasureSpecAdapter(measurable, MinMax.Min, Dimension.Width, (byte) 2), ConstraintsFactory.create(0, 0, 0, i, 7)).getWidth();
    }

    default int maxIntrinsicWidth(IntrinsicContext context, MeasurableItem measurable, int i) {
        return measure(new MeasureScopeAdapter(context, context.getLayoutDirection()), new MeasureSpecAdapter(measurable, MinMax.Max, Dimension.Width, (byte) 2), ConstraintsFactory.create(0, 0, 0, i, 7)).getWidth();
    }
}
