/*
 * Holds the suspended state of SpeakerProfileViewModel.fetchSegments between suspensions. When
 * resumed, it stores the incoming result, flags its state and calls fetchSegments again with
 * itself, so that method can carry on from the state it saved.
 */
package app.ui;

import kotlin.coroutines.Continuation;

final class FetchSegmentsContinuation extends ContinuationBase {
    public Object result;
    public int state;
    public final SpeakerProfileViewModel owner;

    public FetchSegmentsContinuation(SpeakerProfileViewModel completion, Continuation continuation) {
        super(continuation);
        this.owner = completion;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as resumed
        this.state = this.state | Integer.MIN_VALUE;
        return this.owner.fetchSegments(this);
    }
}
