/*
 * A modifier element that carries one ClickAction into a LookaheadMeasureNode. d builds a new node
 * holding the action with hasMeasured set. h reuses an existing node: it calls U(false) on the
 * node's layout node only when the action instance changed or hasMeasured was false, then stores
 * the action and sets the flag. Equality compares the action by reference, so two elements with
 * distinct but equal actions are unequal.
 */
package app.ui;

import app.ui.or2;
import app.ui.ur2;

final class OffsetPxModifier extends ur2 {
    public final ClickAction offset;

    public OffsetPxModifier(ClickAction clickAction) {
        this.offset = clickAction;
    }

    @Override
    public final or2 d() {
        LookaheadMeasureNode offsetPxNode = new LookaheadMeasureNode();
        offsetPxNode.delegate = this.offset;
        offsetPxNode.hasMeasured = true;
        return offsetPxNode;
    }

    @Override
    public final boolean equals(Object obj) {
        OffsetPxModifier offsetPxElement;
        if (this == obj) {
            return true;
        }
        if (obj instanceof OffsetPxModifier) {
            offsetPxElement = (OffsetPxModifier) obj;
        } else {
            offsetPxElement = null;
        }
        return offsetPxElement != null && this.offset == offsetPxElement.offset;
    }

    @Override
    public final void h(or2 node) {
        LookaheadMeasureNode offsetPxNode = (LookaheadMeasureNode) node;
        ClickAction clickAction = offsetPxNode.delegate;
        ClickAction clickAction2 = this.offset;
        // With the same action instance and hasMeasured already true, the update skips the
        // layout-node call.
        if (clickAction != clickAction2 || !offsetPxNode.hasMeasured) {
            LinearInterpolation.requireLayoutNode(offsetPxNode).U(false);
        }
        offsetPxNode.delegate = clickAction2;
        offsetPxNode.hasMeasured = true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true) + (this.offset.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OffsetPxModifier(offset=" + this.offset + ", rtlAware=true)";
    }
}
