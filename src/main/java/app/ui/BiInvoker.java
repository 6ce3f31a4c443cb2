package app.ui;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under the name the sources give it, implemented by the app's own lambda classes. */
public interface BiInvoker extends Function2<Object, Object, Object> {
}
