package app.ui;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * kotlinx-serialization's KSerializer under the minified name the sources' generated serializers
 * type their child serializers with; of() gives one over a library serializer.
 */
public interface p42 extends KSerializer<Object> {

    @SuppressWarnings("unchecked")
    static p42 of(KSerializer<?> serializer) {
        return serializer instanceof p42 ? (p42) serializer : new Ref((KSerializer<Object>) serializer);
    }

    /** A library serializer, handed on to. */
    final class Ref implements p42 {
        private final KSerializer<Object> serializer;

        Ref(KSerializer<Object> serializer) {
            this.serializer = serializer;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return serializer.getDescriptor();
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serializer.serialize(encoder, value);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            return serializer.deserialize(decoder);
        }
    }
}
