package app.ui;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under the name the sources give it: a two-argument lambda, implemented by the app's own lambda classes. */
public interface TwoArgCallback extends Function2<Object, Object, Object> {
}
