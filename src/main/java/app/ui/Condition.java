package app.ui;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the name the sources give it: a one-argument lambda, implemented by the app's own lambda classes. */
public interface Condition extends Function1<Object, Object> {
}
