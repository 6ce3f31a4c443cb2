package app.ui;

import kotlin.jvm.functions.Function2;

/** A two-argument block (kotlin's Function2) under the name ContentSlot declares it by; implementors write invoke. */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
