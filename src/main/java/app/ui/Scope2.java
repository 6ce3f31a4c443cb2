package app.ui;

import kotlin.jvm.functions.Function2;

/** A composable slot lambda (Kotlin's Function2 of composer and changed flags) under the sources' name. */
public interface Scope2 extends Function2<Object, Object, Object> {
}
