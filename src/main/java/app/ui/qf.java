package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A layout node's property setter as the consultation list declares it (xh0.d to xh0.g). */
public interface qf extends Function2<Object, Object, Unit> {
}
