/*
 * Serves as a Compose text-field decoration callback for a digit box. Each call hands the inner
 * text field it receives, together with the shared field state, to DigitBox, which draws them.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A digit box's decoration (kind 0): the field in its outline (CodeInputParts' DigitBox). */
public final class DecorationBoxContent implements Function3<Function2, Composer, Integer, Unit> {
    private final MutableState field;
    private final byte kind;

    public DecorationBoxContent(MutableState field, byte kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Function2 innerTextField, Composer composer, Integer flags) {
        // The kind and the incoming flags are ignored, so every call draws DigitBox with changed
        // flags 0.
        CodeInputPartsKt.DigitBox(field, innerTextField, composer, 0);
        return Unit.INSTANCE;
    }
}
