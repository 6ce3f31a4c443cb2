package app.ui;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Kotlin's empty set, as the compiled callers read it. */
public final class EmptySetHolder {
    public static final Set EMPTY = SetsKt.emptySet();

    private EmptySetHolder() {
    }
}
