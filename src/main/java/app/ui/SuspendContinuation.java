/*
 * Continuation for a suspended step of a CollectingFlow. On resume it stores the result in value,
 * sets the sign bit of stateBits, and calls collectNext again with itself, so collection resumes
 * from this continuation.
 */
package app.ui;

    public final class SuspendContinuation extends ContinuationBase {

        public FlowEmission resultHolder;
        public int stateBits;
        public final CollectingFlow collector;

        public SuspendContinuation(CollectingFlow collectingFlow, ContinuationBase continuation) {
            super(continuation);
            this.collector = collectingFlow;
        }

        public Object value;

        @Override
        public final Object resume(Object obj) {
            value = obj;
            // ORing with Integer.MIN_VALUE sets only the top bit and leaves the lower bits of
            // stateBits unchanged.
            stateBits = stateBits | Integer.MIN_VALUE;
            return this.collector.collectNext(null, this);
        }
    }
