/*
 * Holds the resume state for a suspended call to DataRepository.load. invokeSuspend saves the
 * value it was resumed with and calls load again with this same object, which carries the label
 * and result that load can continue from.
 */
package app.ui;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public PendingRequest request;
    public final DataRepository repository;
    public Object data;
    public int label;

    public ResultContinuation(DataRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
