package app.ui;

import kotlin.Pair;

/** A key and value for MapUtilsKt.fromPairs (Kotlin's Pair under the name the callers use). */
public final class w73 {
    public final Pair pair;

    public w73(Object first, Object second) {
        this.pair = new Pair(first, second);
    }
}
