package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose's updateChangedFlags (RecomposeScopeImplKt), which a restarting composable applies to the
 * changed mask it was called with; the sources call it under several names.
 */
public final class Flags {
    private Flags() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int X(int flags) {
        return updateChangedFlags(flags);
    }

    public static int changed(int flags) {
        return updateChangedFlags(flags);
    }

    public static int changedFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int updateChanged(int flags) {
        return updateChangedFlags(flags);
    }

    public static int bit(int flags) {
        return updateChangedFlags(flags);
    }

    public static int normalize(int flags) {
        return updateChangedFlags(flags);
    }

    public static int update(int flags) {
        return updateChangedFlags(flags);
    }

    /** The "more options" icon (material's Filled.MoreVert). */
    public static androidx.compose.ui.graphics.vector.ImageVector getMoreOptions() {
        return androidx.compose.material.icons.filled.MoreVertKt.getMoreVert(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
