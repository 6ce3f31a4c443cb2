/*
 * A three-argument function whose kind, fixed by the constructor used, selects one of two
 * behaviours. One is a layout measure step that sizes a child from two int holders; the other
 * renders one settings row.
 */
package app.ui;

public final class MappedFunction extends LambdaBase implements ComposableContent {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public MappedFunction(SettingsStore store, SettingsItem item, boolean flag) {
        super(3);
        this.kind = 1;
        this.first = store;
        this.second = item;
        this.flag = flag;
    }

    public MappedFunction(boolean flag, IntValueHolder widthState, IntValueHolder heightState) {
        super(3);
        this.kind = 0;
        this.flag = flag;
        this.first = widthState;
        this.second = heightState;
    }

    @Override // app.ui.ComposableContent
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte kind = this.kind;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                MeasureContext measure = (MeasureContext) p1;
                MeasurableItem it = (MeasurableItem) p2;
                long constraints = ((LayoutConstraints) p3).value;
                // Both holder values are clamped into the incoming constraints before use.
                int width = ConstraintsUtils.constrainWidth(((IntValueHolder) first).getInt(), constraints);
                int height = ConstraintsUtils.constrainHeight(((IntValueHolder) second).getInt(), constraints);
                int maxWidth;
                // With flag set, the width is pinned to the clamped value. Otherwise the child
                // keeps the incoming min and max width, and only the height comes from the
                // holders.
                if (flag) {
                    maxWidth = width;
                } else {
                    width = LayoutConstraints.getMinWidth(constraints);
                    maxWidth = LayoutConstraints.getMaxWidth(constraints);
                }
                Placeable placeable = it.measure(LayoutConstraints.copy(constraints, width, maxWidth, 0, height, 4));
                int placedWidth = placeable.width;
                // The layout reports the placeable's measured size rather than the clamped values.
                return measure.layout(placedWidth, placeable.height, EmptyMapping.INSTANCE, new PlacementLambda(placeable, (byte) 7));
            default:
                VisibilityScope keyedVisible = (VisibilityScope) p1;
                Scope scope = (Scope) p2;
                ((Number) p3).intValue();
                // The third argument is unboxed but its value is unused; the row is drawn from the
                // captured store, item and flag.
                SettingsRow.INSTANCE.render((SettingsStore) first, null, (SettingsItem) second, flag, 0L, scope, 196608);
                return Unit.INSTANCE;
        }
    }
}
