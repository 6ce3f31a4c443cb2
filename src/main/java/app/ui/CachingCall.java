/*
 * Decorates an ApiCall. Calls made through enqueue give the delegate a CallbackWrapper built from
 * this call and the caller's callback. Execute, cancel, isExecuted and request pass straight to
 * the delegate, so only the enqueue path goes through the wrapper.
 */
package app.ui;

import java.io.IOException;

public final class CachingCall implements ApiCall {
    public final CallCache cache;
    public final ApiCall delegate;

    public CachingCall(CallCache cacheManager, ApiCall call) {
        this.cache = cacheManager;
        this.delegate = call;
    }

    @Override
    public final void enqueue(ApiCallback responseCallback) {
        CallbackWrapper wrappedCallback = new CallbackWrapper(this, responseCallback, (byte) 5);
        this.delegate.enqueue(wrappedCallback);
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final ApiCall clone() {
        // The copy wraps the delegate's clone and keeps the same cache instance.
        ApiCall delegateClone = this.delegate.clone();
        return new CachingCall(this.cache, delegateClone);
    }

    @Override
    public final boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public final ApiResponse execute() throws IOException {
        return this.delegate.execute();
    }

    @Override
    public final RequestInfo request() {
        return this.delegate.request();
    }
}
