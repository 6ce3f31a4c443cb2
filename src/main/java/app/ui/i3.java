package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The hook after a node's key-hash setter, as the consultation list declares it (xh0.h). */
public interface i3 extends Function2<Object, Object, Unit> {
}
