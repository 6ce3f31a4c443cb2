package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * Static helpers that R8 merged under one minified name, as the consultation list calls them: f0 a
 * composable lambda kept under its key (ComposableLambdaFactory), E clips a modifier to a shape, z
 * gives it a background colour (packed bits) in a shape.
 */
public final class pj2 {
    private pj2() {
    }

    public static ComposableLambda f0(int key, Object block, Composer composer) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    public static Modifier E(Modifier modifier, Shape shape) {
        return ChatScreensJoins.clip(modifier, shape);
    }

    public static Modifier z(Modifier modifier, long color, Shape shape) {
        return ChatScreensJoins.background(modifier, color, shape);
    }

    /** The back arrow (AutoMirrored.Filled.ArrowBack) once BookingScreenLambda's kind 5 has built it. */
    public static androidx.compose.ui.graphics.vector.ImageVector G;
}
