/*
 * A layout node whose transform ignores its inputs and returns the node itself, with value as a
 * mutable slot.
 */
package app.ui;

public final class ResultTransformer extends LookaheadLayoutNode implements Mapper {
    public Object value;
    @Override
    public final Object transform(LayoutScope result, Object constraints) {
        return this;
    }
}
