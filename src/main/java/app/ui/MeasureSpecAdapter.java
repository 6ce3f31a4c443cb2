/*
 * Wraps an IntrinsicSource so that measuring it yields a fixed-size item derived from the source's
 * intrinsic sizes. The mode byte picks which family of enum types the two enum fields are cast to,
 * and it is stamped onto each resulting FixedSizeItem. In every mode the intrinsic queries and
 * getValue forward to the delegate unchanged.
 */
package app.ui;

public final class MeasureSpecAdapter implements IntrinsicSource {
    public final IntrinsicSource delegate;
    /**
     * Values 0 and 1 select the Intrinsic and Layout enum families; every other value falls to the
     * Node family in measure.
     */
    public final byte mode;
    /**
     * Holds the constructor's minMax argument, cast to IntrinsicMinMax, LayoutMinMax or NodeMinMax
     * according to mode.
     */
    public final Enum widthEnum;
    /**
     * Holds the constructor's dimension argument, which decides which side measure computes
     * intrinsically.
     */
    public final Enum heightEnum;

    public MeasureSpecAdapter(IntrinsicSource source, Enum minMax, Enum dimension, byte b) {
        this.delegate = source;
        this.widthEnum = minMax;
        this.heightEnum = dimension;
        this.mode = b;
    }

    @Override
    public final LayoutItem measure(long constraints) {
        // Dimension used on the side that is not measured intrinsically and unbounded
        int unbounded = 32767;
        // The three cases differ only in the enum types cast and the tag passed to FixedSizeItem.
        // A field whose enum does not match the mode fails its cast with ClassCastException.
        switch (this.mode) {
            case 0: {
                IntrinsicDimension dimension = (IntrinsicDimension) this.heightEnum;
                IntrinsicMinMax minMax = (IntrinsicMinMax) this.widthEnum;
                FixedSizeItem item;
                // Width case: the intrinsic width is requested at the constraints' max height, and
                // the height is that max when bounded. Example: Max with a bounded max height of
                // 200 gives width maxWidth(200) and height 200; with an unbounded height, the
                // height becomes 32767.
                if (dimension == IntrinsicDimension.Width) {
                    int width = minMax == IntrinsicMinMax.Max ? this.delegate.maxWidth(ConstraintValues.maxHeight(constraints)) : this.delegate.minWidth(ConstraintValues.maxHeight(constraints));
                    int height = ConstraintValues.hasBoundedHeight(constraints) ? ConstraintValues.maxHeight(constraints) : unbounded;
                    item = new FixedSizeItem(width, height, (byte) 0);
                } else {
                    // Mirrors the width case: the intrinsic height is taken at the constraints'
                    // max width, and the width is that max width, or 32767 when unbounded.
                    int height = minMax == IntrinsicMinMax.Max ? this.delegate.maxHeight(ConstraintValues.maxWidth(constraints)) : this.delegate.minHeight(ConstraintValues.maxWidth(constraints));
                    int width = ConstraintValues.hasBoundedWidth(constraints) ? ConstraintValues.maxWidth(constraints) : unbounded;
                    item = new FixedSizeItem(width, height, (byte) 0);
                }
                return item;
            }
            case 1: {
                LayoutDimension dimension = (LayoutDimension) this.heightEnum;
                LayoutMinMax minMax = (LayoutMinMax) this.widthEnum;
                FixedSizeItem item;
                if (dimension == LayoutDimension.Width) {
                    // Same rule as mode 0, using the Layout enums and tag 1.
                    int width = minMax == LayoutMinMax.Max ? this.delegate.maxWidth(ConstraintValues.maxHeight(constraints)) : this.delegate.minWidth(ConstraintValues.maxHeight(constraints));
                    int height = ConstraintValues.hasBoundedHeight(constraints) ? ConstraintValues.maxHeight(constraints) : unbounded;
                    item = new FixedSizeItem(width, height, (byte) 1);
                } else {
                    int height = minMax == LayoutMinMax.Max ? this.delegate.maxHeight(ConstraintValues.maxWidth(constraints)) : this.delegate.minHeight(ConstraintValues.maxWidth(constraints));
                    int width = ConstraintValues.hasBoundedWidth(constraints) ? ConstraintValues.maxWidth(constraints) : unbounded;
                    item = new FixedSizeItem(width, height, (byte) 1);
                }
                return item;
            }
            // Reached for any mode other than 0 or 1, including negative bytes.
            default: {
                NodeDimension dimension = (NodeDimension) this.heightEnum;
                NodeMinMax minMax = (NodeMinMax) this.widthEnum;
                FixedSizeItem item;
                if (dimension == NodeDimension.Width) {
                    int width = minMax == NodeMinMax.Max ? this.delegate.maxWidth(ConstraintValues.maxHeight(constraints)) : this.delegate.minWidth(ConstraintValues.maxHeight(constraints));
                    int height = ConstraintValues.hasBoundedHeight(constraints) ? ConstraintValues.maxHeight(constraints) : unbounded;
                    item = new FixedSizeItem(width, height, (byte) 2);
                } else {
                    int height = minMax == NodeMinMax.Max ? this.delegate.maxHeight(ConstraintValues.maxWidth(constraints)) : this.delegate.minHeight(ConstraintValues.maxWidth(constraints));
                    int width = ConstraintValues.hasBoundedWidth(constraints) ? ConstraintValues.maxWidth(constraints) : unbounded;
                    item = new FixedSizeItem(width, height, (byte) 2);
                }
                return item;
            }
        }
    }

    @Override
    public final Object getValue() {
        // Every branch forwards identically, here and in the intrinsic size methods below, so mode
        // affects only measure.
        switch (this.mode) {
            case 0:
                return this.delegate.getValue();
            case 1:
                return this.delegate.getValue();
            default:
                return this.delegate.getValue();
        }
    }

    @Override
    public final int maxHeight(int width) {
        switch (this.mode) {
            case 0:
                return this.delegate.maxHeight(width);
            case 1:
                return this.delegate.maxHeight(width);
            default:
                return this.delegate.maxHeight(width);
        }
    }

    @Override
    public final int maxWidth(int height) {
        switch (this.mode) {
            case 0:
                return this.delegate.maxWidth(height);
            case 1:
                return this.delegate.maxWidth(height);
            default:
                return this.delegate.maxWidth(height);
        }
    }

    @Override
    public final int minHeight(int width) {
        switch (this.mode) {
            case 0:
                return this.delegate.minHeight(width);
            case 1:
                return this.delegate.minHeight(width);
            default:
                return this.delegate.minHeight(width);
        }
    }

    @Override
    public final int minWidth(int height) {
        switch (this.mode) {
            case 0:
                return this.delegate.minWidth(height);
            case 1:
                return this.delegate.minWidth(height);
            default:
                return this.delegate.minWidth(height);
        }
    }
}
