package app.ui;

/**
 * A child's weight in its Row or Column, under the other name the compiled callers build it by
 * (WeightModifier: foundation's LayoutWeightElement with the weight and whether the child fills
 * its share).
 */
public final class PinningStrategy extends WeightModifier {
    public PinningStrategy(float weight, boolean fill) {
        super(weight, fill);
    }
}
