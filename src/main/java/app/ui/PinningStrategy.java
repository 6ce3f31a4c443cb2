package app.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A child's weight in its Row or Column (RowScope/ColumnScope.weight: foundation's
 * LayoutWeightElement), as the compiled callers build it: the weight and whether the child fills
 * its share. A node takes it as the weight element it hands on to.
 */
public final class PinningStrategy implements Modifier {
    private final Modifier element;

    public PinningStrategy(float weight, boolean fill) {
        element = new LayoutWeightElement(weight, fill);
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return element.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
        return element.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Element, Boolean> predicate) {
        return element.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Element, Boolean> predicate) {
        return element.all(predicate);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PinningStrategy && ((PinningStrategy) other).element.equals(element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
