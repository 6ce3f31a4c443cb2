package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * An article's text as the reader shows it. In Korean ([textLanguage] "ko...") its sentence blocks
 * word by word, each word with its pronunciation under it ([pronunciation] 1 the romanization, 2
 * the spoken, sound-shifted form, 0 none) and, with [showMeanings], the meanings of its morphemes;
 * [bilingual] adds the translation. In another language the translation, with the Korean blocks
 * under it when [bilingual]. A tap (long press) on a word hands the word (Utterance) to
 * [onWordClick] ([onWordLongClick]); the word at [highlighted] (its place among all the article's
 * words) is drawn in [highlightColor] (packed bits; 0 is the theme's primary colour).
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun ReaderTextView(
    article: Article,
    modifier: Modifier,
    bilingual: Boolean,
    pronunciation: Int,
    showMeanings: Boolean,
    textLanguage: String,
    onWordClick: ClickAction?,
    onWordLongClick: ClickAction?,
    highlighted: Int,
    highlightColor: Long,
) {
    val korean = textLanguage.startsWith("ko")
    val spoken = article.contentSpokenGuide.split(' ').filter { it.isNotBlank() }.map { it.replace("-", "") }
    val romanized = article.contentRomanized.split(' ').filter { it.isNotBlank() }
    val highlight = if (highlightColor == 0L) MaterialTheme.colorScheme.primary else color(highlightColor)
    Column(modifier) {
        if (!korean) Text(article.translation, Modifier.padding(vertical = 6.dp), style = MaterialTheme.typography.bodyLarge)
        if (korean || bilingual) {
            var index = 0
            article.sentenceBlocks.orEmpty().forEach { block ->
                FlowRow(Modifier.padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    block.words.forEach { word ->
                        val place = index++
                        Column(Modifier.combinedClickable(onLongClick = onWordLongClick?.let { { it.invoke(word) } }) { onWordClick?.invoke(word) }) {
                            Text(word.text, color = if (place == highlighted) highlight else Color.Unspecified, style = MaterialTheme.typography.titleLarge)
                            val reading = when (pronunciation) {
                                1 -> romanized.getOrNull(place)
                                2 -> spoken.getOrNull(place)
                                else -> null
                            }
                            reading?.let { Text(it, color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.labelSmall) }
                            if (showMeanings) {
                                word.segments.mapNotNull { it.meaning }.forEach { Text(it, style = MaterialTheme.typography.labelSmall) }
                            }
                        }
                    }
                }
            }
        }
        if (korean && bilingual) Text(article.translation, Modifier.padding(vertical = 6.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The Hangul consonants, then the vowels (AppConstants), each with its romanization; a tap hands the jamo (PhonemeItem) to [onConsonant] or [onVowel]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HangulChartContent(onConsonant: ClickAction, onVowel: ClickAction, modifier: Modifier) {
    Column(modifier) {
        listOf(AppConstants.consonants to onConsonant, AppConstants.vowels to onVowel).forEach { (items, action) ->
            FlowRow(Modifier.padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items.forEach { entry ->
                    val item = entry as PhonemeItem
                    Column(Modifier.clickable { action.invoke(item) }.padding(vertical = 8.dp)) {
                        Text(item.jamo, style = MaterialTheme.typography.titleLarge)
                        Text(item.romanization, color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }
    }
}
