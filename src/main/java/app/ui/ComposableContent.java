package app.ui;

import kotlin.jvm.functions.Function3;

/** A three-argument function (kotlin's Function3) of the app's own lambda classes. */
public interface ComposableContent extends Function3<Object, Object, Object, Object> {
}
