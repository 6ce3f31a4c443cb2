package app.ui;

import kotlin.jvm.functions.Function2;

/** A two-argument function (kotlin's Function2) of the app's own lambda classes. */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
