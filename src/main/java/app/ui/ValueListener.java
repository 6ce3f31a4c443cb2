package app.ui;

import kotlin.jvm.functions.Function1;

/** A one-argument function (kotlin's Function1) of the app's lambda classes that take a field's new value. */
public interface ValueListener extends Function1<Object, Object> {
}
