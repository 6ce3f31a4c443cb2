package app.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list (EmptyList) under the name the sources give it. */
public final class EmptyListHolder {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyListHolder() {
    }
}
