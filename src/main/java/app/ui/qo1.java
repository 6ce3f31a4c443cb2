package app.ui;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * kotlinx-serialization's GeneratedSerializer under the minified name the sources' generated
 * serializers implement, with its members under their minified names: a the child serializers,
 * b the descriptor. It is also the sources' Provider (the serializer a class's companion hands out).
 */
public interface qo1 extends GeneratedSerializer<Object>, SentenceJoins.Provider {
    KSerializer<?>[] a();

    SerialDescriptor b();

    @Override
    default KSerializer<?>[] childSerializers() {
        return a();
    }

    @Override
    default SerialDescriptor getDescriptor() {
        return b();
    }

    @Override
    default KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
