package app.ui;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonElement;

/**
 * The names SentenceBlockSerializer and SerializerHolder use for kotlinx-serialization's types,
 * imported there by name: Provider (KSerializer), Color2 (a lazy child serializer) and
 * SentenceDefaults (SentenceBlock's lazy child serializers).
 */
public final class SentenceJoins {
    private SentenceJoins() {
    }

    /** A serializer. */
    public interface Provider extends KSerializer<Object> {
    }

    /** A child serializer made on first use (a generated serializer's lazy child). */
    public interface Color2 {
        Object getValue();
    }

    /** A Color2 over the block that makes its serializer. */
    public static final class LazySerializer implements Color2 {
        private final Function0<KSerializer<?>> make;
        private volatile KSerializer<?> value;

        public LazySerializer(Function0<KSerializer<?>> make) {
            this.make = make;
        }

        @Override
        public Object getValue() {
            KSerializer<?> made = value;
            if (made == null) {
                made = make.invoke();
                value = made;
            }
            return made;
        }
    }

    /**
     * SentenceBlock's child serializers that are made lazily, by element index: the words (3) and
     * the spoken words (4), each a list of words as their JSON.
     */
    public static final class SentenceDefaults {
        private SentenceDefaults() {
        }

        public static final Color2[] childSerializers = {
            null, null, null,
            new LazySerializer(() -> BuiltinSerializersKt.ListSerializer(JsonElement.Companion.serializer())),
            new LazySerializer(() -> BuiltinSerializersKt.ListSerializer(JsonElement.Companion.serializer())),
            null, null, null,
        };
    }
}
