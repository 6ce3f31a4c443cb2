/*
 * Holds a dispatcher and the arguments for one call, so the dispatch happens when run is invoked
 * rather than at construction.
 */
package app.ui;

public final class DeferredWriteTask extends LambdaBase implements ButtonContent {
    public final TaskDispatcher dispatcher;
    public final ButtonContent callback;
    public final TaskTarget target;
    public final String name;
    public final TaskOptions options;

    public DeferredWriteTask(TaskDispatcher dispatcher, ButtonContent callback, TaskTarget target, String name, TaskOptions options) {
        super(0);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.target = target;
        this.name = name;
        this.options = options;
    }

    @Override // app.ui.ButtonContent
    public final Object run() {
        // The dispatch result is not used; run always yields Unit.INSTANCE.
        this.dispatcher.dispatch(this.callback, this.target, this.name, this.options);
        return Unit.INSTANCE;
    }
}
