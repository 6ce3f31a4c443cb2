package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** A material icon under the minified name the sources take it by: y the (auto-mirrored) back arrow. */
public final class q12 {
    private q12() {
    }

    public static ImageVector y() {
        return ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
    }

    /** kotlinx-serialization's nullable serializer of a serializer (the same member name R8 gave it). */
    public static kotlinx.serialization.KSerializer C(kotlinx.serialization.KSerializer serializer) {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer);
    }
}
