package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.internal.Intrinsics;

/** Static members that R8 merged into one class: Kotlin's equality, and the apply form's "clear" icon once built. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static ImageVector clearIcon;

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
