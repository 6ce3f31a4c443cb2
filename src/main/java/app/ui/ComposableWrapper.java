/*
 * Replays one call to ComponentDefaults.render with the arguments captured at construction, so the
 * same call can run again later with a new composer.
 */
package app.ui;

public final class ComposableWrapper extends ArityLambda implements TwoArgCallback {
    public final ComponentDefaults defaults;
    public final ComponentState state;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final ComponentColors colors;
    public final float width;
    public final TwoArgCallback content;
    public final ComposableContent decoration;
    public final float height;
    public final int changedFlags;

    public ComposableWrapper(ComponentDefaults defaults, ComponentState state, Modifier2 modifier, boolean enabled, ComponentColors colors, TwoArgCallback content, ComposableContent decoration, float width, float height, int changedFlags) {
        // Arity 2 matches invoke's two parameters; only the first, the composer, is read.
        super(2);
        this.defaults = defaults;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.content = content;
        this.decoration = decoration;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // Bit 0 is set on the stored flags before they pass through Flags.updateChanged; the other
        // arguments are passed on unchanged.
        this.defaults.render(this.state, this.modifier, this.enabled, this.colors, this.content, this.decoration, this.width, this.height, composer, Flags.updateChanged(this.changedFlags | 1));
        return UnitResult.INSTANCE;
    }
}
