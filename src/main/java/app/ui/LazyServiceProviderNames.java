package app.ui;

import androidx.compose.ui.graphics.ColorKt;

/** LazyServiceProvider's own names: kind 18's colour and the holder it builds with it. */
final class LazyServiceProviderNames {
    private LazyServiceProviderNames() {
    }

    /** Compose's Color from packed ARGB bits (kind 18 gives 0x4DFFEB3B, a 30 % yellow). */
    static final class Delays {
        private Delays() {
        }

        static long get(int argb) {
            return ColorKt.Color(argb);
        }
    }

    /** Kind 18's value: it holds the colour (nothing reads it). */
    static final class DelayHolder {
        final long color;

        DelayHolder(long color) {
            this.color = color;
        }
    }
}
