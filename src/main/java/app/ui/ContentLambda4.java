/*
 * Stores every argument of one FlowCollectUtilsKt.c call and repeats that call each time k runs
 * with a composer. The flags k receives are unboxed and dropped; the stored flags, with the low
 * bit set, go through Flags.X, and the stored mask is passed unchanged.
 */
package app.ui;

import kotlin.Unit;

// Restart lambda: calls the button again with the captured arguments.
public final class ContentLambda4 extends LambdaBase implements in1 {
    public final ButtonContent content;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final u34 colors;
    public final ColorValues shapes;
    public final y30 typography;
    public final w00 elevation;
    public final q63 state;
    public final ComposableContent interactionSource;
    public final int flags;
    public final short mask;

    public ContentLambda4(ButtonContent content, Modifier2 modifier, boolean enabled, u34 colors, ColorValues shapes, y30 typography, w00 elevation, q63 state, ComposableContent interactionSource, int flags, int mask) {
        super(2);
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.shapes = shapes;
        this.typography = typography;
        this.elevation = elevation;
        this.state = state;
        this.interactionSource = interactionSource;
        this.flags = flags;
        // The int mask is narrowed to short, which keeps only its low 16 bits; 65535 becomes -1,
        // for example.
        this.mask = (short) mask;
    }

    @Override
    public final Object k(Object composerObject, Object flagsObject) {
        bo1 composer = (bo1) composerObject;
        ((Number) flagsObject).intValue();
        // OR-ing with 1 sets the low bit, so stored flags of 6 reach Flags.X as 7 and flags of 7
        // stay 7.
        int changedFlags = Flags.X(this.flags | 1);
        short mask = this.mask;
        FlowCollectUtilsKt.c(this.content, this.modifier, this.enabled, this.colors, this.shapes, this.typography, this.elevation, this.state, this.interactionSource, composer, changedFlags, mask);
        return Unit.INSTANCE;
    }
}
