package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Compose's ComposableLambdaImpl as the compiled callers construct it (block, tracked, key): a
 * composable lambda kept under its key, which runs the block with the composer. (Raw function
 * types, so that it fits every typed slot: a route's content, a lazy list's item content.)
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposableLambdaHolder implements Function2, Function3, Function4 {
    public final ComposableLambda lambda;

    public ComposableLambdaHolder(Object block, boolean tracked, int key) {
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((Function2) lambda).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        return ((Function3) lambda).invoke(p1, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        return ((Function4) lambda).invoke(p1, p2, composer, changed);
    }
}
