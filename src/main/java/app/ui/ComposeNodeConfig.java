package app.ui;

import kotlin.jvm.functions.Function0;

/** A node factory (kotlin's Function0), the type the compiled callers declare it with. */
public interface ComposeNodeConfig extends Function0<Object> {
}
