package app.ui;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the name the sources give it: a one-argument lambda (a click that carries the clicked item), implemented by the app's own lambda classes. */
public interface UiAction extends Function1<Object, Object> {
}
