package app.ui;

import kotlin.jvm.functions.Function4;

/** Kotlin's Function4 under the name the sources give it: the four-argument composable lambdas (a route's content: scope, back-stack entry, composer, changed bits; a list item's: scope, index, composer, changed bits), implemented by the app's own lambda classes. */
public interface ActionHandler extends Function4<Object, Object, Object, Object, Object> {
}
