package app.ui;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's ContinuationImpl (the continuation the compiler makes for a suspend function, resumed
 * through invokeSuspend) under the name the sources' compiled continuations extend.
 */
public abstract class ContinuationBase extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
