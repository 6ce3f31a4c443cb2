/*
 * A Compose modifier that wraps one LayoutWeightElement, built from a weight and a fill flag, and
 * forwards foldIn, foldOut, any and all to it. A modifier chain therefore sees this object as that
 * single element. Equality and hash code are delegated to the wrapped element.
 */
package app.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Column's and Row's weight modifier (LayoutWeightElement: the share of the space left, and whether to fill it). */
public class WeightModifier implements Modifier {
    private final Modifier element;

    public WeightModifier(float weight, boolean fill) {
        this.element = new LayoutWeightElement(weight, fill);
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
        // The exact class check means a subclass instance never equals a plain WeightModifier,
        // even with an equal element.
        return other != null && other.getClass() == getClass() && ((WeightModifier) other).element.equals(element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
