package app.ui

import com.galtaza.data.network.dto.WordTimestampNetwork
import java.time.LocalDate

/**
 * A culture article as the reader shows it: the Korean text with its spoken (sound-shifted) and
 * romanized forms, the translation, the sentence blocks with their word analysis, and the two
 * standard narrations.
 */
data class Article(
    @JvmField val id: Int,
    @JvmField val sharedUuid: String,
    @JvmField val title: String,
    @JvmField val snippet: String,
    @JvmField val publicationDate: LocalDate,
    @JvmField val contentMarkdown: String,
    @JvmField val contentSpokenGuide: String,
    @JvmField val contentRomanized: String,
    @JvmField val coverImageUrl: String? = null,
    @JvmField val thumbnailUrl: String? = null,
    @JvmField val author: String? = null,
    @JvmField val authorImageUrl: String? = null,
    @JvmField val category: String? = null,
    @JvmField val readTimeMinutes: Int = 0,
    @JvmField val locale: String? = null,
    @JvmField val translation: String = "",
    @JvmField val sentenceBlocks: List<Group>? = null,
    @JvmField val maleNarration: NarrationAudio? = null,
    @JvmField val femaleNarration: NarrationAudio? = null,
    /** The ambient sound the article suggests playing softly while it is read (a path on the backend). */
    @JvmField val suggestedAmbience: String? = null,
) : VoiceParams {
    /** The article's language (ko-KR, ko-KP, ko-CN...), as the reader's view model reads it. */
    override val language: String? get() = locale

    /** The voice id its narrations go by: the article's shared uuid (the xtts_generated push's article_uuid). */
    override val voiceId: String get() = sharedUuid

    /** The form the Java callers use; the last value names the parameters left at their defaults, which they pass as such. */
    constructor(
        id: Int, sharedUuid: String, title: String, snippet: String, publicationDate: LocalDate,
        contentMarkdown: String, contentSpokenGuide: String, contentRomanized: String, coverImageUrl: String?,
        thumbnailUrl: String?, author: String?, authorImageUrl: String?, category: String?, readTimeMinutes: Int,
        locale: String?, translation: String, sentenceBlocks: List<Group>?, maleNarration: NarrationAudio?,
        femaleNarration: NarrationAudio?, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) : this(
        id, sharedUuid, title, snippet, publicationDate, contentMarkdown, contentSpokenGuide, contentRomanized,
        coverImageUrl, thumbnailUrl, author, authorImageUrl, category, readTimeMinutes, locale, translation,
        sentenceBlocks, maleNarration, femaleNarration,
    )
}

/** One sentence block of an article: its words in reading order. */
data class Group(
    @JvmField val rawSentence: String?,
    @JvmField val sentenceIndex: Int,
    @JvmField val speakerEmotion: String?,
    @JvmField val backdropImage: String?,
    @JvmField val spotSfx: String?,
    @JvmField val words: List<Utterance>,
    @JvmField val isNewParagraph: Boolean,
) {
    constructor(
        rawSentence: String?, sentenceIndex: Int, speakerEmotion: String?, backdropImage: String?, spotSfx: String?,
        words: List<Utterance>, isNewParagraph: Boolean, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) : this(rawSentence, sentenceIndex, speakerEmotion, backdropImage, spotSfx, words, isNewParagraph)
}

/** One word of a sentence block and its morphemes. */
data class Utterance(
    @JvmField val text: String,
    @JvmField val segments: List<Segment>,
    @JvmField val index: Int,
)

/** One morpheme: surface text, type (sino, native, grammar), hanja, meaning, picture and sound. */
data class Segment(
    @JvmField val text: String,
    @JvmField val type: String,
    @JvmField val reference: String?,
    @JvmField val meaning: String?,
    @JvmField val label: String?,
    @JvmField val pronunciationUrl: String?,
)

/** A Hangul syllable split into its initial, medial and final jamo (final '\u0000' when none). */
data class JamoTriple(
    @JvmField val initial: Char,
    @JvmField val medial: Char,
    @JvmField val finalConsonant: Char,
)

/** A jamo of the pronunciation chart, its romanization and its sound (R.raw.hangul_*). */
data class PhonemeItem(
    @JvmField val jamo: String,
    @JvmField val romanization: String,
    @JvmField val sound: Int,
)

/** A sound-shift explanation: the written span, how it is said, its romanization, and why. */
data class AnalysisResult(
    @JvmField val original: String,
    @JvmField val reading: String,
    @JvmField val tone: String,
    @JvmField val explanation: String,
)

/** What the word popup shows for a word: its morphemes, picture, scores and sound-shift analysis. */
data class Feedback(
    @JvmField val word: String,
    @JvmField val imageDescription: String?,
    @JvmField val note: String?,
    @JvmField val score: Float,
    @JvmField val maxScore: Float,
    @JvmField val message: String,
    @JvmField val imageUrl: String?,
    @JvmField val analysis: AnalysisResult?,
)

/** A narration track: the audio and the time of each word. */
data class NarrationAudio(
    @JvmField val audioUrl: String,
    @JvmField val wordTimestamps: List<WordTimestampNetwork>?,
)

/** A comment as the reader lists it. */
data class CommentItem(
    @JvmField val index: Int,
    @JvmField val sharedUuid: String,
    @JvmField val username: String,
    @JvmField val avatarUrl: String?,
    @JvmField val content: String,
    @JvmField val timestamp: String,
)
