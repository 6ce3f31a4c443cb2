package app.ui;

import kotlin.jvm.internal.BooleanCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** kotlinx-serialization's Boolean serializer under the minified name the sources read it by. */
public final class q00 {
    private q00() {
    }

    public static final p42 a_4 = p42.of(BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE));
}
