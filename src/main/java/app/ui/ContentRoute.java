/*
 * Wraps one RouteEntry, made from the click action and action handler, under key i in a new
 * registry that getComposables hands back.
 */
package app.ui;

public final class ContentRoute extends RouteBase {
    public final ComposableRegistry composables;

    public ContentRoute(ActionHandler actionHandler, ClickAction clickAction, int i) {
        ComposableRegistry registry = new ComposableRegistry();
        registry.put(i, new RouteEntry(clickAction, actionHandler));
        this.composables = registry;
    }

    @Override
    public final ComposableRegistry getComposables() {
        return this.composables;
    }
}
