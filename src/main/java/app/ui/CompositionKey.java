package app.ui;

import kotlin.jvm.functions.Function0;

/** A layout node's constructor (kotlin's Function0), under another name the compiled callers declare it with (see NodeFactory). */
public interface CompositionKey extends Function0<Object> {
}
