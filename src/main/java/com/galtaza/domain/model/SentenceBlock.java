package com.galtaza.domain.model;

import app.ui.SerializerHolder;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A sentence of an article as the domain model holds it (SentenceBlockSerializer's class): its
 * index, its text, whether a paragraph starts with it, its words and the words as they are spoken
 * (each word as its JSON), the speaker's emotion, the backdrop image and the sound effect. Only
 * the index and the words are required; the others have defaults.
 */
public final class SentenceBlock {
    public static final SerializerHolder Companion = new SerializerHolder();

    public final int sentenceIndex;
    public final String rawSentence;
    public final boolean isNewParagraph;
    public final List<?> words;
    public final List<?> spokenWords;
    public final String speakerEmotion;
    public final String backdropImage;
    public final String spotSfx;

    public SentenceBlock(int sentenceIndex, String rawSentence, boolean isNewParagraph, List<?> words, List<?> spokenWords,
            String speakerEmotion, String backdropImage, String spotSfx) {
        this.sentenceIndex = sentenceIndex;
        this.rawSentence = rawSentence;
        this.isNewParagraph = isNewParagraph;
        this.words = Objects.requireNonNull(words);
        this.spokenWords = spokenWords == null ? Collections.emptyList() : spokenWords;
        this.speakerEmotion = speakerEmotion;
        this.backdropImage = backdropImage;
        this.spotSfx = spotSfx;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SentenceBlock)) {
            return false;
        }
        SentenceBlock o = (SentenceBlock) other;
        return sentenceIndex == o.sentenceIndex && isNewParagraph == o.isNewParagraph && Objects.equals(rawSentence, o.rawSentence)
                && words.equals(o.words) && spokenWords.equals(o.spokenWords) && Objects.equals(speakerEmotion, o.speakerEmotion)
                && Objects.equals(backdropImage, o.backdropImage) && Objects.equals(spotSfx, o.spotSfx);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sentenceIndex, rawSentence, isNewParagraph, words, spokenWords, speakerEmotion, backdropImage, spotSfx);
    }

    @Override
    public String toString() {
        return "SentenceBlock(sentenceIndex=" + sentenceIndex + ", rawSentence=" + rawSentence + ", isNewParagraph=" + isNewParagraph
                + ", words=" + words + ", spokenWords=" + spokenWords + ", speakerEmotion=" + speakerEmotion + ", backdropImage="
                + backdropImage + ", spotSfx=" + spotSfx + ")";
    }
}
