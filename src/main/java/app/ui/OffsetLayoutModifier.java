/*
 * Layout step that shrinks the child's constraints by the offsets plus the end and bottom padding,
 * then adds them back to the child's size.
 */
package app.ui;

public final class OffsetLayoutModifier extends LookaheadLayoutNode implements IntrinsicMeasurePolicy {
    public float paddingBottom;
    public boolean enabled;
    public float offsetX;
    public float offsetY;
    public float paddingEnd;

    @Override
    public final MediaFrame measure(LayoutMeasureScope measureScope, MeasurableChild measurable, long constraints) {
        // For example, offsetX 4px and paddingEnd 6px give 10, so a 90px child is reported as 100
        // wide, clamped to the constraints.
        int horizontal = measureScope.roundToPx(this.offsetX) + measureScope.roundToPx(this.paddingEnd);
        int vertical = measureScope.roundToPx(this.offsetY) + measureScope.roundToPx(this.paddingBottom);
        Placeable placeable = measurable.measure(ConstraintsUtils.offset(-horizontal, -vertical, constraints));
        return measureScope.layout(ConstraintsUtils.constrainWidth(placeable.width + horizontal, constraints), ConstraintsUtils.constrainHeight(placeable.height + vertical, constraints), AlignmentLinesMap.EMPTY, new PlacementAction(this, placeable, (byte) 29));
    }
}
