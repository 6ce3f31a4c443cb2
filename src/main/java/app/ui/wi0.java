package app.ui;

import kotlin.jvm.functions.Function0;

/** A layout node's constructor as the consultation list declares it (xh0.b). */
public interface wi0 extends Function0<Object> {
}
