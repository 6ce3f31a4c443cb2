/*
 * Draws a circle at the offset given as the second argument, in the offsetSource color for the
 * stored flag, with a radius of half of toPx(4); for example, the radius is 4 when toPx(4) gives
 * 8.
 */
package app.ui;

public final class OffsetDrawLambda extends LambdaBase implements Function2 {
    public final boolean flag;
    public final StateColors offsetSource;

    public OffsetDrawLambda(StateColors stateColors, boolean flag) {
        super(2);
        this.offsetSource = stateColors;
        this.flag = flag;
    }

    @Override // app.ui.Function2
    public final Object invoke(Object obj, Object obj2) {
        DrawingScope drawScope = (DrawingScope) obj;
        long center = ((PackedOffset) obj2).packedValue;
        IndicatorStyle indicatorStyle = IndicatorStyle.INSTANCE;
        boolean flag = this.flag;
        DrawingScope.drawCircle(drawScope, this.offsetSource.colorFor(flag, true), drawScope.toPx(4.0f) / 2.0f, center, null, 120);
        return Unit.INSTANCE;
    }
}
