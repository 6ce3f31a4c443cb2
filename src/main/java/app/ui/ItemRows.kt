package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtaza.R

/*
 * The rows that ItemLambda's kinds draw: a speaker segment's row (kinds 0 and 1; Dividers draws
 * the divider between them) and the culture list's article card (its other kinds).
 */

object EntryRows {
    /** A segment of the learner's voice (its name and its time in the recording); a click hands it to [onClick]. */
    @JvmStatic
    @Composable
    fun entryRow(entry: ListEntry, onClick: ButtonContent) {
        val clip = entry as ClipItem
        Column(Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(clip.originalName.ifEmpty { clip.fileName }, style = MaterialTheme.typography.bodyMedium)
            Text("%.1f–%.1f s".format(clip.startTime, clip.endTime), style = MaterialTheme.typography.labelSmall)
        }
    }
}

object ArticleCards {
    /** An article of the culture list: title, snippet, author and reading time; a click hands the article to [onClick]. */
    @JvmStatic
    @Composable
    fun articleCard(article: Article, onClick: ClickAction, modifier: Modifier?) {
        Card((modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable { onClick.invoke(article) }) {
            Column(Modifier.padding(16.dp)) {
                Text(article.title, style = MaterialTheme.typography.titleMedium)
                Text(article.snippet, style = MaterialTheme.typography.bodyMedium)
                Text(stringResource(R.string.article_read_time, article.author ?: "", article.readTimeMinutes), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
