/*
 * Resumes a suspended RouteSearcher.updateLocation call. It stores the resumed value in label,
 * sets the sign bit of result, and re-enters updateLocation with null arguments and this
 * continuation.
 */
package app.ui;

public final class ResumeContinuation extends ContinuationBase {
    public Object label;
    public int result;
    public final RouteSearcher this$0;

    public ResumeContinuation(RouteSearcher routeSearcher, ContinuationBase contextElement) {
        super(contextElement);
        this.this$0 = routeSearcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.result |= Integer.MIN_VALUE;
        return this.this$0.updateLocation(null, null, this);
    }
}
