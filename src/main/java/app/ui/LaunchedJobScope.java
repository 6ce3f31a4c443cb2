/*
 * Ties one coroutine job to a remember lifecycle: onRemembered launches the block in a scope made
 * from the parent context plus this element, while onForgotten and onAbandoned cancel the job and
 * clear the field. The same object is also the exception handler element of that scope, and it
 * forwards failures to a handler found in the parent context.
 */
package app.ui;

import java.util.concurrent.CancellationException;

public final class LaunchedJobScope implements RememberCallbacks, ExceptionHandlerElement {
    public final Function2 block;
    public final CoroutineScope2 scope;
    public final ContextMap key;
    public LaunchedJob job;

    public LaunchedJobScope(ContextMap parentContext, Function2 block) {
        this.key = parentContext;
        this.block = block;
        // This element is added to the scope's context under the handler key that getKey returns.
        this.scope = ComposeLayoutUtils.createScope(parentContext.plus(this));
    }

    @Override
    public final ContextMap plus(ContextMap context) {
        return TextFieldColors.plusElement(this, context);
    }

    @Override
    public final ContextElement get(ContextKey contextKey) {
        return TextFieldColors.getElement(this, contextKey);
    }

    @Override // app.ui.RememberCallbacks
    public final void onAbandoned() {
        JobHandle jobHandle = this.job;
        // Clearing the field makes a repeated forget or abandon do nothing.
        if (jobHandle != null) {
            jobHandle.cancelWithCause(new TaggedCancellation((byte) 1));
        }
        this.job = null;
    }

    @Override // app.ui.RememberCallbacks
    public final void onForgotten() {
        JobHandle jobHandle = this.job;
        if (jobHandle != null) {
            jobHandle.cancelWithCause(new TaggedCancellation((byte) 1));
        }
        this.job = null;
    }

    @Override // app.ui.RememberCallbacks
    public final void onRemembered() {
        JobHandle jobHandle = this.job;
        // A job left from an earlier remember is cancelled before a new launch, so only one job is
        // tracked.
        if (jobHandle != null) {
            CancellationException cancellation = new CancellationException("Old job was still running!");
            cancellation.initCause(null);
            jobHandle.cancel(cancellation);
        }
        this.job = CoroutineLauncher.launch(this.scope, null, null, this.block, 3);
    }

    @Override
    public final ContextKey getKey() {
        return TypographyTokens.HANDLER_KEY;
    }

    @Override
    public final Object fold(Function2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextMap minusKey(ContextKey contextKey) {
        return TextFieldColors.minusElementKey(this, contextKey);
    }

    @Override // app.ui.ExceptionHandlerElement
    public final void handleException(ContextMap context, Throwable th) throws Throwable {
        DiagnosticContextElement diagnostic = (DiagnosticContextElement) context.get(DiagnosticContextElement.KEY);
        if (diagnostic != null) {
            // Any diagnostic element in the failing context is attached as a suppressed exception
            // before the failure is passed on.
            Closeables.addSuppressed(th, new ScopedAction(diagnostic, this, (byte) 11));
        }
        // The handler is looked up in the parent context, not in the scope's context, so this
        // element does not find itself; with none there, the throwable is rethrown.
        ExceptionHandlerElement parentHandler = (ExceptionHandlerElement) this.key.get(TypographyTokens.HANDLER_KEY);
        if (parentHandler != null) {
            parentHandler.handleException(context, th);
        } else {
            throw th;
        }
    }
}
