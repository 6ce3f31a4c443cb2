package app.ui;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * kotlinx-serialization's GeneratedSerializer as the sources' generated serializers implement it
 * from Java: it gives typeParametersSerializers the default (no type parameters) that Kotlin's
 * interface has but a Java class does not inherit. It is also the sources' Provider (the
 * serializer a class's companion hands out).
 */
public interface GeneratedSerializerBase extends GeneratedSerializer<Object>, SentenceJoins.Provider {
    @Override
    default KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
