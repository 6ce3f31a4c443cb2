/*
 * Captures the arguments of one crossfade call so it can be replayed later given only a composer.
 */
package app.ui;

public final class ScreenLambda extends LambdaBase implements Function2 {
    public final Object content;
    public final Modifier2 modifier;
    public final AnimationSpec animationSpec;
    public final String label;
    public final Alignment alignment;
    /**
     * Stored as a short; the 0xFFFF mask in invoke undoes sign extension, so 40000, stored as
     * -25536, comes back as 40000.
     */
    public final short changed;
    public final byte defaults;

    public ScreenLambda(Object content, Modifier2 modifier, AnimationSpec animationSpec, String label, Alignment alignment, int changed, int defaults) {
        super(2);
        this.content = content;
        this.modifier = modifier;
        this.animationSpec = animationSpec;
        this.label = label;
        this.alignment = alignment;
        this.changed = (short) changed;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The stored flags, with bit 0 forced on, are passed instead of the caller's changed
        // value.
        ContentLayout.crossfade(this.content, this.modifier, this.animationSpec, this.label, this.alignment, composer, Flags.updateChangedFlags((this.changed & 0xFFFF) | 1), this.defaults);
        return unit.INSTANCE;
    }
}
