/*
 * Converts SentenceBlock to and from kotlinx.serialization formats through one shared instance and
 * one descriptor of eight named elements built in the static block. serialize writes the required
 * sentenceIndex and words every time, and the six optional elements only when they differ from
 * their defaults. deserialize accepts elements in whatever order the decoder yields, records each
 * in a bit mask and rejects input missing a required one. Both methods look up child serializers
 * by the element indices the descriptor assigned.
 */
package app.ui;

import app.ui.SentenceJoins.Color2;
import app.ui.SentenceJoins.SentenceDefaults;

import com.galtaza.domain.model.SentenceBlock;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.BooleanCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SentenceBlockSerializer implements GeneratedSerializerBase {
    public static final SentenceBlockSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        SentenceBlockSerializer linkModalData = new SentenceBlockSerializer();
        INSTANCE = linkModalData;
        // The descriptor declares eight elements. Each addElement call fixes an element index, and
        // childSerializers() must return serializers in this same order.
        PluginGeneratedSerialDescriptor plugingeneratedserialdescriptor = new PluginGeneratedSerialDescriptor("com.galtaza.domain.model.SentenceBlock", linkModalData, 8);
        // The boolean marks an element optional. false here and for words makes those two elements
        // required.
        plugingeneratedserialdescriptor.addElement("sentenceIndex", false);
        plugingeneratedserialdescriptor.addElement("rawSentence", true);
        plugingeneratedserialdescriptor.addElement("isNewParagraph", true);
        plugingeneratedserialdescriptor.addElement("words", false);
        plugingeneratedserialdescriptor.addElement("spokenWords", true);
        plugingeneratedserialdescriptor.addElement("speakerEmotion", true);
        plugingeneratedserialdescriptor.addElement("backdropImage", true);
        plugingeneratedserialdescriptor.addElement("spotSfx", true);
        descriptor = plugingeneratedserialdescriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // The serializers for words and spokenWords are taken from
        // SentenceDefaults.childSerializers entries 3 and 4, which match their element indices.
        // They are resolved through getValue on each call.
        Color2[] color2Arr = SentenceDefaults.childSerializers;
        return new KSerializer[]{BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE), (KSerializer) color2Arr[3].getValue(), (KSerializer) color2Arr[4].getValue(), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE))};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /*
     * serialize and deserialize, which the sources lost, as the serialization plugin writes them
     * for the descriptor above: the elements in index order; an optional one is written only when
     * it differs from its default (or the format asks for defaults); sentenceIndex and words must
     * be read.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        SentenceBlock block = (SentenceBlock) value;
        SerialDescriptor desc = descriptor;
        // childSerializers builds a fresh array each time, so it is fetched once per call and
        // indexed by element number.
        KSerializer<?>[] children = childSerializers();
        CompositeEncoder out = encoder.beginStructure(desc);
        out.encodeIntElement(desc, 0, block.sentenceIndex);
        // Null is rawSentence's default, so a null value is dropped unless the format asks for
        // defaults.
        if (out.shouldEncodeElementDefault(desc, 1) || block.rawSentence != null) {
            out.encodeNullableSerializableElement(desc, 1, (KSerializer<Object>) children[1], block.rawSentence);
        }
        // false is the default, so isNewParagraph appears in the output only when it is true or
        // when defaults are requested.
        if (out.shouldEncodeElementDefault(desc, 2) || block.isNewParagraph) {
            out.encodeBooleanElement(desc, 2, block.isNewParagraph);
        }
        out.encodeSerializableElement(desc, 3, (KSerializer<Object>) children[3], block.words);
        // An empty list counts as the default for spokenWords. This matches the empty list that
        // deserialize puts in place when the element is absent.
        if (out.shouldEncodeElementDefault(desc, 4) || !block.spokenWords.isEmpty()) {
            out.encodeSerializableElement(desc, 4, (KSerializer<Object>) children[4], block.spokenWords);
        }
        // The three nullable strings share one loop, with element index minus 5 picking the value:
        // index 6 reads optional[1], backdropImage.
        String[] optional = {block.speakerEmotion, block.backdropImage, block.spotSfx};
        for (int index = 5; index < 8; index++) {
            if (out.shouldEncodeElementDefault(desc, index) || optional[index - 5] != null) {
                out.encodeNullableSerializableElement(desc, index, (KSerializer<Object>) children[index], optional[index - 5]);
            }
        }
        out.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        KSerializer<?>[] children = childSerializers();
        CompositeDecoder in = decoder.beginStructure(desc);
        // Bit i of seen is set once element i has been decoded at least once.
        int seen = 0;
        int sentenceIndex = 0;
        boolean isNewParagraph = false;
        // values is indexed by element number. Slots 0 and 2 stay unused because the int and the
        // boolean are held in locals.
        Object[] values = new Object[8];
        // Absent elements keep these defaults: spokenWords the empty list, the other optional
        // slots null, and isNewParagraph false.
        values[4] = Collections.emptyList();
        while (true) {
            int index = in.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    sentenceIndex = in.decodeIntElement(desc, 0);
                    break;
                case 2:
                    isNewParagraph = in.decodeBooleanElement(desc, 2);
                    break;
                case 3:
                case 4:
                    // The slot's current value is passed as the previous value, so a repeated
                    // element is decoded with the earlier result available to the format.
                    values[index] = in.decodeSerializableElement(desc, index, (KSerializer<Object>) children[index], values[index]);
                    break;
                case 1:
                case 5:
                case 6:
                case 7:
                    values[index] = in.decodeNullableSerializableElement(desc, index, (KSerializer<Object>) children[index], values[index]);
                    break;
                default:
                    // Any index outside 0 to 7 other than DECODE_DONE is rejected.
                    throw new UnknownFieldException(index);
            }
            // For example, elements 0, 3 and 4 give seen = 1 | 8 | 16 = 25, and 25 & 9 = 9, so the
            // check below passes.
            seen |= 1 << index;
        }
        in.endStructure(desc);
        // sentenceIndex (bit 0) and words (bit 3) are required.
        if ((seen & 9) != 9) {
            // If only words was read, seen = 8 and 8 & 9 = 8, so this call is reached. It receives
            // that mask, the required mask 9 and the descriptor, and throws.
            PluginExceptionsKt.throwMissingFieldException(seen, 9, desc);
        }
        // Constructor arguments follow element order 0 to 7. The unchecked casts rely on the child
        // serializers at those indices.
        return new SentenceBlock(sentenceIndex, (String) values[1], isNewParagraph, (List<?>) values[3], (List<?>) values[4],
                (String) values[5], (String) values[6], (String) values[7]);
    }
}
