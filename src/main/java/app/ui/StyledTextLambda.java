/*
 * Composable lambda that renders one amount row from a stored style, title, subtitle and amount;
 * the incoming changed bits are ignored in favour of the stored flags.
 */
package app.ui;

public final class StyledTextLambda implements Function2 {
    public final Style style;
    public final String title;
    public final String subtitle;
    public final long amount;
    public final byte flags;

    public StyledTextLambda(Style style, String title, String subtitle, long amount, int flags) {
        this.style = style;
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
        // The byte cast keeps only the low 8 bits, so 257 is stored as 1.
        this.flags = (byte) flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        UiComposer composer = (UiComposer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is forced on before the flags go to updateChangedFlags.
        int updatedFlags = Flags.updateChangedFlags(this.flags | 1);
        CollectionUtilsKt.amountRow(this.style, this.title, this.subtitle, this.amount, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
