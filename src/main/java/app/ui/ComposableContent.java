package app.ui;

import kotlin.jvm.functions.Function3;

/**
 * A three-argument function (kotlin's Function3) of the app's own lambda classes; some write its
 * body as renderForm, which invoke hands on to.
 */
public interface ComposableContent extends Function3<Object, Object, Object, Object> {
    default Object renderForm(Object first, Object second, Object third) {
        throw new UnsupportedOperationException(getClass().getName() + " has no body");
    }

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return renderForm(first, second, third);
    }
}
