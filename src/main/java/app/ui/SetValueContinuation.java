/*
 * Writes a stored Set into a Compose MutableState from a coroutine scope. invoke builds a fresh
 * copy through create and runs its body at once with Unit. That body checks the result for failure
 * and then sets the state to the keys. Kind 0 and every other kind behave the same.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetValueContinuation extends SuspendLambdaBase implements Function2 {

    public final byte kind;
    public final Set keys;
    public final MutableState state;

    public SetValueContinuation(Set keys, MutableState state, Continuation continuation, byte kind) {
        // The arity of 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.kind = kind;
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        Unit obj = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation cont = (Continuation) p2;
        switch (kind) {
            case 0:
            ((SetValueContinuation) create(cont, scope)).invokeSuspend(obj);
            return obj;
            default:
            ((SetValueContinuation) create(cont, scope)).invokeSuspend(obj);
            return obj;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The obj argument is unused. Kind 0 stays 0 and any other kind becomes 1, which runs the
        // same code.
        switch (kind) {
            case 0:
            return new SetValueContinuation(keys, state, continuation, (byte) 0);
            default:
            SetValueContinuation cont = new SetValueContinuation(keys, state, continuation, (byte) 1);
            return cont;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Unit obj2 = Unit.INSTANCE;
        Set keys = this.keys;
        MutableState state = this.state;
        switch (kind) {
            case 0:
            // A failure carried in the result is rethrown before any write. Otherwise the state
            // receives the same Set instance this object holds.
            ResultUtils.throwOnFailure(result);
            state.setValue(keys);
            return obj2;
            default:
            ResultUtils.throwOnFailure(result);
            state.setValue(keys);
            return obj2;
        }
    }

}
