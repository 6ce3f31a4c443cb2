/*
 * Forwards each scope event received by onEvent to the delegate ClickAction.
 */
package app.ui;

public final class PlayerListener extends LookaheadLayoutNode implements ScopeEventNode {
    public ClickAction delegate;

    @Override
    public final void onEvent(LayerDrawScope scope) {
        delegate.invoke(scope);
    }
}
