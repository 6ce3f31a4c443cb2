/*
 * Wraps a CanvasScope that does the actual painting and unit conversion. Nearly every drawing and
 * density method forwards to it, and two rectangle methods unpack packed coordinates and paint on
 * its canvas directly. drawWithNode installs a node's density, layout direction, canvas, size and
 * layer into the shared draw context, runs that node's draw with this scope, then puts the earlier
 * values back. While that call runs, drawNode names the node being drawn, and drawContent2 needs
 * it to find and draw whatever follows that node.
 */
package app.ui;

public final class LayerDrawScope implements DrawingScope {
    /**
     * Lives as long as this scope; drawWithNode swaps its draw context settings in and out around
     * each node.
     */
    public final CanvasScope canvasScope = new CanvasScope();
    /**
     * Set only while drawWithNode runs a node's draw; drawContent2 throws when it is null.
     */
    public DrawNode drawNode;

    @Override
    public final void drawArc(long color, float radius, long center, AbstractCollection1 style) {
        this.canvasScope.drawArc(color, radius, center, style);
    }

    @Override
    public final void drawCircle(long color, long start, long end, float width, int mode) {
        this.canvasScope.drawCircle(color, start, end, width, mode);
    }

    @Override
    public final void drawImage(GraphicsPath path, long color, AbstractCollection1 style) {
        this.canvasScope.drawImage(path, color, style);
    }

    /**
     * Fills the rectangle from offset to offset + size with the brush, e.g. offset (10, 20) and
     * size (30, 40) give left 10, top 20, right 40, bottom 60.
     */
    public final void drawLine(AbstractTildCollection1 brush, long offset, long size, float alpha, AbstractCollection1 style) {
        CanvasScope scope = this.canvasScope;
        DrawCanvas canvas = scope.drawParams.canvas;
        // Each long packs two floats as raw bits: x in the high 32 bits and y in the low 32.
        float left = Float.intBitsToFloat((int) (offset >> 32));
        long topBits = offset & 4294967295L;
        float top = Float.intBitsToFloat((int) topBits);
        float right = Float.intBitsToFloat((int) (offset >> 32)) + Float.intBitsToFloat((int) (size >> 32));
        float bottom = Float.intBitsToFloat((int) topBits) + Float.intBitsToFloat((int) (size & 4294967295L));
        canvas.drawRect(left, top, right, bottom, scope.configurePaint(brush, style, alpha, null, 3, 1));
    }

    @Override
    public final void drawOval(long color, long offset, long size, float alpha, int mode) {
        this.canvasScope.drawOval(color, offset, size, alpha, mode);
    }

    @Override
    public final void drawPath(GraphicsPath path, AbstractTildCollection1 brush, float alpha, AbstractCollection1 style, int mode) {
        this.canvasScope.drawPath(path, brush, alpha, style, mode);
    }

    @Override
    public final void drawRect(long color, long offset, long size, long radius, AbstractCollection1 style) {
        this.canvasScope.drawRect(color, offset, size, radius, style);
    }

    @Override
    public final void drawRoundRectWithBrush(ImageSource image, long srcOffset, long srcSize, long dstSize, float alpha, ColorTransform filter, int mode) {
        this.canvasScope.drawRoundRectWithBrush(image, srcOffset, srcSize, dstSize, alpha, filter, mode);
    }

    /**
     * Builds the same rectangle as drawLine and unpacks the corner radii from radius the same way:
     * x radius high, y radius low.
     */
    public final void drawRoundRectWithRadii(AbstractTildCollection1 brush, long offset, long size, long radius, float alpha, AbstractCollection1 style) {
        CanvasScope scope = this.canvasScope;
        DrawCanvas canvas = scope.drawParams.canvas;
        float left = Float.intBitsToFloat((int) (offset >> 32));
        long topBits = offset & 4294967295L;
        float top = Float.intBitsToFloat((int) topBits);
        float right = Float.intBitsToFloat((int) (offset >> 32)) + Float.intBitsToFloat((int) (size >> 32));
        float bottom = Float.intBitsToFloat((int) topBits) + Float.intBitsToFloat((int) (size & 4294967295L));
        canvas.drawRoundRect(left, top, right, bottom, Float.intBitsToFloat((int) (radius >> 32)), Float.intBitsToFloat((int) (radius & 4294967295L)), scope.configurePaint(brush, style, alpha, null, 3, 1));
    }

    @Override
    public final void drawArcSegment(long color, float startAngle, float sweepAngle, long offset, long size, AbstractCollection1 style) {
        this.canvasScope.drawArcSegment(color, startAngle, sweepAngle, offset, size, style);
    }

    @Override
    public final int roundToPx(float value) {
        return this.canvasScope.roundToPx(value);
    }

    @Override
    public final int roundUnitToPx(long value) {
        return this.canvasScope.roundUnitToPx(value);
    }

    @Override
    public final long getCenter() {
        return this.canvasScope.getCenter();
    }

    @Override
    public final Cache getDrawContext() {
        return this.canvasScope.drawContext;
    }

    @Override
    public final LayoutDir getLayoutDirection() {
        return this.canvasScope.drawParams.layoutDirection;
    }

    @Override
    public final long getSize() {
        return this.canvasScope.getSize();
    }

    @Override
    public final float toDp(int value) {
        return this.canvasScope.toDp(value);
    }

    @Override
    public final float pxToDp(float value) {
        // Computed from density here, with dpToPx below as its inverse, so 3 px at density 2 gives
        // 1.5.
        return value / this.canvasScope.getDensity();
    }

    @Override
    public final float dpToPx(float value) {
        return this.canvasScope.getDensity() * value;
    }

    @Override
    public final long dpToSp(float value) {
        return this.canvasScope.dpToSp(value);
    }

    @Override
    public final long pxToSp(float value) {
        return this.canvasScope.pxToSp(value);
    }

    @Override
    public final long sizeToDpSize(long value) {
        return this.canvasScope.sizeToDpSize(value);
    }

    @Override
    public final long dpSizeToSize(long value) {
        return this.canvasScope.dpSizeToSize(value);
    }

    @Override
    public final float getDensity() {
        return this.canvasScope.getDensity();
    }

    @Override
    public final float unitToDp(long value) {
        return this.canvasScope.unitToDp(value);
    }

    @Override
    public final float toPx(long value) {
        return this.canvasScope.toPx(value);
    }

    @Override
    public final float getFontScale() {
        return this.canvasScope.getFontScale();
    }

    /**
     * Draws whatever comes after drawNode: the nearest drawing nodes below it in the chain or,
     * when there are none, the coordinator's own content. This works only inside drawWithNode.
     */
    public final void drawContent2() {
        CanvasScope scope = this.canvasScope;
        Cache cache = scope.drawContext;
        DrawCanvas canvas = scope.drawContext.getCanvas();
        DrawNode currentNode = this.drawNode;
        // A null node means the call came from outside drawWithNode, where no node is being drawn.
        if (currentNode == null) {
            throw TextUtils2.illegalState("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.");
        }
        // The cast expects every DrawNode handed to drawWithNode to also be a LookaheadLayoutNode.
        LookaheadLayoutNode lookaheadLayoutNode = (LookaheadLayoutNode) currentNode;
        LookaheadLayoutNode node = lookaheadLayoutNode.node.child;
        // This kind bit is the one searched for below, and the same value is passed to
        // requireCoordinator.
        int i = 4;
        // Look for the next drawing child before any layout child; none found leaves node null.
        found:
        {
            // When aggregateChildKindSet lacks the bit, nothing below carries it, so the walk is
            // skipped.
            if (node != null && (node.aggregateChildKindSet & 4) != 0) {
                while (node != null) {
                    int kindSet = node.kindSet;
                    // Meeting a node with bit 2 first ends the search with no match, so the search
                    // never goes past such a node.
                    if ((kindSet & 2) != 0) {
                        break;
                    }
                    if ((kindSet & 4) != 0) {
                        break found;
                    }
                    node = node.child;
                }
            }
            node = null;
        }
        // A match starts a depth-first pass over drawing nodes, with delegating nodes expanded
        // through a stack.
        if (node != null) {
            NodeStack stack = null;
            while (node != null) {
                // Each drawing node is drawn through its owner's shared draw scope, sized to its
                // coordinator's measured size and sharing the current layer.
                if (node instanceof DrawNode) {
                    DrawNode childNode = (DrawNode) node;
                    LayerHandle layer = (LayerHandle) cache.graphicsLayer;
                    CoordinatorNode coordinator = LinearInterpolation.requireCoordinator(childNode, 4);
                    long size = MathUtils.toSize(coordinator.measuredSize);
                    UiNode uiNode = coordinator.layoutNode;
                    uiNode.getClass();
                    OwnerLookup.requireOwner(uiNode).getSharedDrawScope().drawWithNode(canvas, size, coordinator, childNode, layer);
                } else if ((node.kindSet & i) != 0 && (node instanceof DelegateNode)) {
                    LookaheadLayoutNode delegate = ((DelegateNode) node).delegate;
                    int count = 0;
                    while (delegate != null) {
                        if ((delegate.kindSet & i) != 0) {
                            count++;
                            // The first match becomes the next node; a second match moves both it
                            // and every later match onto the stack, which is created only when
                            // needed, with room for 16.
                            if (count == 1) {
                                node = delegate;
                            } else {
                                if (stack == null) {
                                    stack = new NodeStack(new LookaheadLayoutNode[16]);
                                }
                                if (node != null) {
                                    stack.add(node);
                                    node = null;
                                }
                                stack.add(delegate);
                            }
                        }
                        delegate = delegate.child;
                    }
                    // With exactly one match the loop goes on with it directly; zero or several
                    // matches fall through to the stack.
                    if (count == 1) {
                        continue;
                    }
                }
                // Takes the next pending node, and the loop ends once this yields null.
                node = LinearInterpolation.popNode(stack);
                i = 4;
            }
            return;
        }
        // No drawing node follows, so the coordinator's content is drawn instead.
        CoordinatorNode coordinator = LinearInterpolation.requireCoordinator(currentNode, 4);
        // If this node is the coordinator's tail, drawing moves to the wrapped coordinator;
        // getClass throws if there is none.
        if (coordinator.getTail() == lookaheadLayoutNode.node) {
            coordinator = coordinator.wrapped;
            coordinator.getClass();
        }
        coordinator.draw(canvas, (LayerHandle) cache.graphicsLayer);
    }

    /**
     * Saves the current state, installs the node's values, saves the canvas, draws, then restores
     * everything. Nested calls work because each call puts back exactly the values it replaced.
     */
    public final void drawWithNode(DrawCanvas canvas, long size, CoordinatorNode coordinator, DrawNode node, LayerHandle layer) {
        // Kept so that a nested call made inside node.draw hands the outer node back afterwards.
        DrawNode previousNode = this.drawNode;
        this.drawNode = node;
        LayoutDir layoutDirection = coordinator.layoutNode.layoutDirection;
        Cache cache = this.canvasScope.drawContext;
        DrawParams drawParams = ((CanvasScope) cache.drawScope).drawParams;
        DensityScope previousDensity = drawParams.density;
        LayoutDir previousLayoutDirection = drawParams.layoutDirection;
        DrawCanvas previousCanvas = cache.getCanvas();
        long previousSize = cache.getSize();
        LayerHandle previousLayer = (LayerHandle) cache.graphicsLayer;
        // The coordinator serves as the density source for the node's draw.
        cache.setDensity(coordinator);
        cache.setLayoutDirection(layoutDirection);
        cache.setCanvas(canvas);
        cache.setSize(size);
        cache.graphicsLayer = layer;
        // Paired with restore in the finally block, so transforms and clips the node applies do
        // not carry over to later drawing, even when draw throws.
        canvas.save();
        try {
            node.draw(this);
        } finally {
            canvas.restore();
            cache.setDensity(previousDensity);
            cache.setLayoutDirection(previousLayoutDirection);
            cache.setCanvas(previousCanvas);
            cache.setSize(previousSize);
            cache.graphicsLayer = previousLayer;
        }
        this.drawNode = previousNode;
    }
}
