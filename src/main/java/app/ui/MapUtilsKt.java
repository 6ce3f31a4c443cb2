package app.ui;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin's mapOf (MapsKt), as the compiled callers use it, over the pairs they build. */
public final class MapUtilsKt {
    private MapUtilsKt() {
    }

    public static Map fromPairs(Pair[] pairs) {
        Pair[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = pairs[i];
        }
        return MapsKt.mapOf(converted);
    }
}
