package app.ui;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument function (kotlin's Function0) of the app's own lambda classes. They write its body
 * under one of the names execute, run or provide; invoke hands on to whichever one is written.
 */
public interface ButtonContent extends Function0<Object> {
    default Object execute() {
        return run();
    }

    default Object run() {
        return provide();
    }

    default Object provide() {
        throw new UnsupportedOperationException(getClass().getName() + " has no body");
    }

    @Override
    default Object invoke() {
        return execute();
    }
}
