package app.ui;

import kotlin.jvm.functions.Function3;

/** Kotlin's Function3 under the name the sources give it, implemented by the app's own lambda classes. */
public interface TriInvoker extends Function3<Object, Object, Object, Object> {
}
