package app.ui;

import app.ui.ne3;
import app.ui.p42;
import app.ui.q00;
import app.ui.q02;
import app.ui.q12;
import app.ui.qo1;
import app.ui.se4;

public final class SentenceBlockSerializer implements qo1 {
    public static final SentenceBlockSerializer INSTANCE;

    private static final Descriptor descriptor;

    static {
        SentenceBlockSerializer linkModalData = new SentenceBlockSerializer();
        INSTANCE = linkModalData;
        // The descriptor declares eight elements. Each g call fixes an element index, and a() must
        // return serializers in this same order.
        ne3 plugingeneratedserialdescriptor = new ne3("com.galtaza.domain.model.SentenceBlock", linkModalData, 8);
        // Only sentenceIndex and words are passed false; the other six are passed true.
        plugingeneratedserialdescriptor.g("sentenceIndex", false);
        plugingeneratedserialdescriptor.g("rawSentence", true);
        plugingeneratedserialdescriptor.g("isNewParagraph", true);
        plugingeneratedserialdescriptor.g("words", false);
        plugingeneratedserialdescriptor.g("spokenWords", true);
        plugingeneratedserialdescriptor.g("speakerEmotion", true);
        plugingeneratedserialdescriptor.g("backdropImage", true);
        plugingeneratedserialdescriptor.g("spotSfx", true);
        descriptor = plugingeneratedserialdescriptor;
    }

    @Override
    public final p42[] a() {
        Color2[] color2Arr = SentenceDefaults.childSerializers;
        // Entries follow the descriptor order. Indices 3 and 4, for words and spokenWords, come
        // from childSerializers slots 3 and 4.
        return new p42[]{q02.a_4, q12.C(se4.a_4), q00.a_4, (p42) color2Arr[3].getValue(), (p42) color2Arr[4].getValue(), q12.C(se4.a_4), q12.C(se4.a_4), q12.C(se4.a_4)};
    }

    @Override
    public final Descriptor b() {
        return descriptor;
    }
}
