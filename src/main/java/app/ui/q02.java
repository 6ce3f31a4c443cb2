package app.ui;

import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** kotlinx-serialization's Int serializer under the minified name the sources read it by. */
public final class q02 {
    private q02() {
    }

    public static final p42 a_4 = p42.of(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE));
}
