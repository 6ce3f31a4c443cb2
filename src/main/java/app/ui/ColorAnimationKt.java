/*
 * Animates a colour in Compose: it keeps one ColorState in the composer's remembered slot and
 * passes it with the target colour to animateTo, whose state holder is returned.
 */
package app.ui;

public abstract class ColorAnimationKt {
    public static final DefaultAnimationSpec defaultSpec;
    static {
        defaultSpec = CollectionUtilsKt.createDefaultSpec(7, null);
    }

    public static final StateHolder animateColor(long colorLong, AnimationSpec animSpec, String label, Composer composer, int key, int flags) {
        // Bit 2 of flags means no spec was given and bit 4 means no label, so the defaults apply.
        if ((flags & 2) != 0) {
            animSpec = defaultSpec;
        }
        if ((flags & 4) != 0) {
            label = "ColorAnimation";
        }
        boolean z = composer.changed(ColorValue.toColor(colorLong));
        Object rememberedValue = composer.rememberedValue();
        // The state is rebuilt only when the colour changed since the last composition or nothing
        // is remembered yet.
        if (z || rememberedValue == ComposableSingletons.EMPTY) {
            Color colorString = ColorValue.toColor(colorLong);
            ColorVectorConverter converter = ColorVectorConverter.INSTANCE;
            ColorTransform colorTransform = new ColorTransform(colorString, (byte) 12);
            ColorState stateVar = new ColorState(converter, colorTransform);
            composer.updateRememberedValue(stateVar);
            rememberedValue = stateVar;
        }
        ColorState stateVar2 = (ColorState) rememberedValue;
        // Shift the caller's flag bits into the slots expected by animateTo.
        return AnimateKt.animateTo(new ColorValue(colorLong), stateVar2, animSpec, null, label, composer, (key << 3 & 0x380) | (key << 6 & 0xe000), 8);
    }
}
