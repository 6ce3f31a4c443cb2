/*
 * Forwards a result or error to a delegate callback and then shuts down the executor that served
 * it. The finally blocks stop the executor even if the delegate throws, and the exception still
 * reaches the caller. Tasks already queued still run after shutdown.
 */
package app.ui;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends ComposeLayoutUtils {
    public final ComposeLayoutUtils delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(ComposeLayoutUtils composeLayoutUtils, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = composeLayoutUtils;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onError(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onError(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onResult(CallbackResult result) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onResult(result);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
