/*
 * Layout node that measures its child with the incoming constraints unchanged and reports the
 * child's own size. Placement goes to a PlaceAction bound to this node and the placeable. It never
 * reports itself as looking ahead.
 */
package app.ui;

public final class LookaheadMeasureNode extends LookaheadLayoutNode implements IntrinsicMeasurePolicy {
    public ClickAction delegate;
    public boolean hasMeasured;

    @Override
    public final MediaFrame measure(LayoutScope measureScope, MeasurableChild measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        int i = placeable.width;
        int i2 = placeable.height;
        PlaceAction placeAction = new PlaceAction(this, placeable, (byte) 28);
        // No alignment lines are reported, so the result map is always empty.
        return measureScope.layout(i, i2, EmptyMap.INSTANCE, placeAction);
    }

    @Override
    public final boolean isLookingAhead() {
        return false;
    }
}
