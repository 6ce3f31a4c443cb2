package app.ui;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** kotlinx-serialization's String serializer under the minified name the sources read it by. */
public final class se4 {
    private se4() {
    }

    public static final p42 a_4 = p42.of(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
}
