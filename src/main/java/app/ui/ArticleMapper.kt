package app.ui

import com.galtaza.data.network.dto.ArticleNetwork
import com.galtaza.data.network.dto.SentenceBlockNetwork
import com.galtaza.data.network.dto.strapi.StrapiMedia
import java.time.LocalDate
import java.util.Locale

/** Sentence blocks from the server to the reader's model. */
object SentenceMapper {
    @JvmStatic
    fun toModel(block: SentenceBlockNetwork): Group {
        // Gson leaves a missing word list null despite its type.
        val words = (block.words as List<*>?).orEmpty().filterNotNull().map { it as com.galtaza.data.network.dto.WordBlockNetwork }
        val utterances = words.sortedBy { it.orderIndex }.map { word ->
            Utterance(
                word.word,
                word.morphemes.orEmpty().map { Segment(it.text, it.type, it.hanja, it.meaning, it.illustrationUrl, it.pronunciationUrl) },
                word.orderIndex,
            )
        }
        return Group(block.rawSentence, block.sentenceIndex, block.speakerEmotion, block.backdropImage, block.spotSfx, utterances, block.isNewParagraph)
    }
}

object ArticleMapper {
    /** The article language for a UI locale: the Korean variants by region, Chinese, else English. */
    @JvmStatic
    fun languageOf(locale: Locale): String = when {
        locale == Locale("ko", "KR") -> "ko-KR"
        locale == Locale("ko", "KP") -> "ko-KP"
        locale == Locale("ko", "CN") -> "ko-CN"
        locale.language.equals("zh", ignoreCase = true) -> "zh-CN"
        else -> "en"
    }

    /** Media paths from the server are relative to the backend. */
    private fun url(path: String?): String? = path?.let { BackendConfig.baseUrl() + it }

    private fun thumbnail(media: StrapiMedia?): String? = url(media?.data?.attributes?.formats?.get("thumbnail")?.url)

    /** Missing scalar fields become 0 or empty, a missing date today's. */
    @JvmStatic
    fun toModel(network: ArticleNetwork): Article = Article(
        network.id ?: 0,
        network.sharedArticleUuid ?: "",
        network.title ?: "",
        network.snippet ?: "",
        LocalDate.parse(network.publicationDate ?: LocalDate.now().toString()),
        network.contentMarkdown ?: "",
        network.contentSpokenGuide ?: "",
        network.contentRomanized ?: "",
        url(network.coverImage?.data?.attributes?.url),
        thumbnail(network.coverImage),
        network.author ?: "",
        url(network.authorImage?.data?.attributes?.url),
        network.category,
        network.readTimeMinutes ?: 0,
        network.locale,
        network.translation ?: "",
        network.textAnnotations?.map { SentenceMapper.toModel(it) },
        network.standardGyeonggiMale?.audioUrl?.let { NarrationAudio(it, network.standardGyeonggiMale.wordTimestamps) },
        network.standardGyeonggiFemale?.audioUrl?.let { NarrationAudio(it, network.standardGyeonggiFemale.wordTimestamps) },
        network.suggestedAmbience,
    )
}
