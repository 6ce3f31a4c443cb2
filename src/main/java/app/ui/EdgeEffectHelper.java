/*
 * Forwards a pull distance and touch displacement to an Android EdgeEffect's onPull.
 */
package app.ui;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
    public static void pull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
