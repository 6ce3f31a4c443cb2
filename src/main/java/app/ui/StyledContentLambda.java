/*
 * Holds the arguments of a styled-content call and replays them as a two-argument Compose lambda:
 * invoke takes the composer and an int and calls StyledContentKt.renderStyled with the stored
 * values.
 */
package app.ui;

public final class StyledContentLambda extends LambdaBase implements Function2 {
    public final ButtonContent modifier;
    public final Alignment content;
    public final Step layout;
    public final Alignment background;
    public final Function2 inner;
    public final Alignment overlay;
    public final VerticalAlignment alignment;
    /**
     * Width, height, padding and spacing are passed through to renderStyled unchanged.
     */
    public final long width;
    public final long height;
    public final long padding;
    public final long spacing;
    public final float weight;
    public final Arrangement arrangement;
    public final int flags;
    public final int mode;

    public StyledContentLambda(ButtonContent composable, Alignment content, Step layout, Alignment background, Function2 inner, Alignment overlay, VerticalAlignment alignment, long width, long height, long padding, long spacing, float weight, Arrangement arrangement, int flags, int mode) {
        super(2);
        this.modifier = composable;
        this.content = content;
        this.layout = layout;
        this.background = background;
        this.inner = inner;
        this.overlay = overlay;
        this.alignment = alignment;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.spacing = spacing;
        this.weight = weight;
        this.arrangement = arrangement;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer)obj;
        ((Number)obj2).intValue();
        // The int argument is read and discarded. flags has bit 1 forced on before it is
        // normalized, while mode is normalized as stored.
        int iNormalize = Flags.normalize(this.flags | 1);
        int iNormalize2 = Flags.normalize(this.mode);
        StyledContentKt.renderStyled(this.modifier, this.content, this.layout, this.background, this.inner, this.overlay, this.alignment, this.width, this.height, this.padding, this.spacing, this.weight, this.arrangement, c, iNormalize, iNormalize2);
        return Unit.INSTANCE;
    }
}
