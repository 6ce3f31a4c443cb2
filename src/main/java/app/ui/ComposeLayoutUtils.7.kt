/*
 * Renders a speaker's audio clips as a selectable list, or a single full-screen progress or empty
 * state in its place. renderSegmentList picks one view through an ordered when cascade: deleting,
 * confirming, recalculating, loading, empty, and only then the clip list. For the list it splits
 * clips into recommended and other clips, shows the recommended ones first, and works out
 * isPlaying, isSelected and isToggling for each clip by matching its file name against the
 * caller's values. renderClipItem keeps no state of its own and sends every tap back through the
 * onSelect, onToggleStudio and onPlay callbacks. The caller owns playback, selection and toggle
 * state and must supply updated values for the rows to change.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galtaza.R

// Composables that render a clip item and a list of audio segments.
internal object SegmentListViews {

    /**
     * Draws one clip as a row, with descriptive text filling the left side and the studio toggle
     * and play buttons on the right.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderClipItem(
        clip: ClipItem,
        isPlaying: Boolean,
        onPlay: (ClipItem) -> Unit,
        onToggleStudio: (ClipItem) -> Unit,
        isSelected: Boolean,
        isToggling: Boolean,
        onSelect: (ClipItem) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Selected clips are highlighted with the container color
        val backgroundColor = if (isSelected) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surface
        }
        // Tap and long press both call onSelect, so a long press adds no action of its own. The
        // background is applied before the padding, so the highlight also covers the padded area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onClick = { onSelect(clip) },
                    onLongClick = { onSelect(clip) }
                )
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the buttons leave free, which keeps
            // the buttons at the right edge even with long file names.
            Column(modifier = Modifier.weight(1f)) {
                // File name
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "File: ${clip.fileName}",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // The spacer is added only together with the star, so names of non-recommended
                    // clips get no trailing gap.
                    if (clip.isRecommended) {
                        Spacer(Modifier.width(8.dp))
                        Icon(
                            imageVector = Icons.Default.Star,
                            contentDescription = "Recommended",
                            modifier = Modifier.size(16.dp),
                            tint = Color(0xFFFFD700)
                        )
                    }
                }

                // Quality Label
                val qualityStatusText = when {
                    // The branches are checked in order, so the studio cases win over the
                    // recommendation check. A non-recommended clip that has a studio version shows
                    // a studio label, not the omitted label.
                    clip.hasStudioVersion && clip.useStudio -> "✨ Studio Quality Active"
                    // For example, hasStudioVersion = true and useStudio = false selects this
                    // branch, whatever isRecommended is.
                    clip.hasStudioVersion && !clip.useStudio -> "🔈 Using Original (Vetoed)"
                    // Reached only when there is no studio version. A recommended clip without one
                    // falls through to "Original Recording".
                    !clip.isRecommended -> "🔈 Omitted from Model (Low Clarity)"
                    else -> "Original Recording"
                }
                Text(
                    text = qualityStatusText,
                    style = MaterialTheme.typography.labelSmall
                )

                // startTime and endTime are passed as format arguments, and the string resource
                // decides how they are shown.
                Text(
                    text = stringResource(R.string.duration_s_s, clip.startTime, clip.endTime),
                    style = MaterialTheme.typography.bodySmall
                )

                // Metadata: original label and clarity
                Text(
                    text = stringResource(R.string.original_label, clip.originalName),
                    style = MaterialTheme.typography.labelSmall
                )

                // Converted once, so the same Float serves as the format argument and in the
                // threshold test below.
                val clarity = clip.clarity.toFloat()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.audio_clarity, clarity),
                        style = MaterialTheme.typography.labelSmall
                    )

                    // The bound is strict: a clarity of 9.5 shows the warning, while exactly 10.0
                    // does not.
                    if (clarity < 10f) {
                        Icon(
                            imageVector = Icons.Default.Warning,
                            contentDescription = "Low SNR",
                            modifier = Modifier
                                .size(16.dp)
                                .padding(start = 4.dp),
                            tint = Color.Gray
                        )
                    }
                }

                // Studio Quality status
                if (clip.hasStudioVersion) {
                    // Shown whenever a studio version exists, whatever useStudio is, so it appears
                    // together with either of the first two quality labels.
                    Text(
                        text = "✨ Studio Quality Ready",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Toggle Studio quality; a spinner is shown while the clip is being processed
                if (clip.isRecommended) {
                    // Only recommended clips get a studio toggle. Other clips show just the play
                    // button.
                    Box(contentAlignment = Alignment.Center) {
                        // While the clip itself reports processing, the spinner takes the button's
                        // place, so no toggle can be sent for it.
                        if (clip.isProcessing) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                strokeWidth = 2.dp
                            )
                        } else {
                            // Disabled while isToggling is true. From the list this flag also
                            // covers a global toggle in progress or the file being in
                            // processingFiles, which is a separate signal from clip.isProcessing
                            // above.
                            IconButton(
                                onClick = { onToggleStudio(clip) },
                                enabled = !isToggling
                            ) {
                                // The icon shows the current useStudio choice: a check when studio
                                // audio is in use, an add icon otherwise. It turns gray while the
                                // button is disabled.
                                Icon(
                                    imageVector = if (clip.useStudio) Icons.Default.CheckCircle else Icons.Default.AddCircle,
                                    contentDescription = null,
                                    tint = if (isToggling) Color.Gray else MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                    }
                }

                // Always enabled. It shows Close while this clip plays and calls the same onPlay
                // callback in both states, so the caller decides whether to start or stop.
                IconButton(onClick = { onPlay(clip) }) {
                    Icon(
                        imageVector = if (isPlaying) Icons.Default.Close else Icons.Default.PlayArrow,
                        contentDescription = null
                    )
                }
            }
        }
    }

    /**
     * Shows the clip list for a speaker, or one blocking state in its place, based on the flags
     * passed in.
     */
    @Composable
    fun renderSegmentList(
        clips: List<ClipItem>,
        playingFileName: String?,
        selectedFiles: Set<String>,
        isDeleting: Boolean,
        isConfirming: Boolean,
        isToggling: Boolean,
        isLoading: Boolean,
        isRecalculating: Boolean,
        recalculationMessage: String?,
        onPlay: (ClipItem) -> Unit,
        onToggleStudio: (ClipItem) -> Unit,
        onSelect: (ClipItem) -> Unit,
        modifier: Modifier = Modifier,
        processingFiles: Set<String> = emptySet()
    ) {
        // The first true flag wins. For example, with isDeleting and isLoading both true, only the
        // deleting view is shown, and the clip list appears only when all four flags are false and
        // clips is not empty.
        when {
            isDeleting -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Deleting uses the error color, confirming uses primary, recalculating uses
                    // error again, and loading uses secondary.
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = MaterialTheme.colorScheme.error
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.deleting_speaker_profile_please_wait),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            // Reached only when no delete is in progress.
            isConfirming -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = MaterialTheme.colorScheme.primary
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.confirming_speaker),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            // Has the same layout as the deleting view, but its text can be set by the caller.
            isRecalculating -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = MaterialTheme.colorScheme.error
                    )
                    Spacer(Modifier.height(16.dp))
                    // A non-null recalculationMessage replaces the default text. A null one falls
                    // back to the string resource.
                    Text(
                        text = recalculationMessage
                            ?: stringResource(R.string.deleting_and_recalculating_profile),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            // Unlike the three views above, this one has no outer padding.
            isLoading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = MaterialTheme.colorScheme.secondary
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.loading_segments),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Reached only when no flag is set, so an empty list during loading still shows the
            // loading view.
            clips.isEmpty() -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.no_segments_available_for_this_speaker),
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            else -> {
                // Each filter keeps the original order within its group, and every clip lands in
                // exactly one group, so none is dropped or shown twice.
                val recommendedClips = clips.filter { it.isRecommended }
                val excludedClips = clips.filter { !it.isRecommended }

                // The caller's modifier is applied only here, with fillMaxSize added, and the
                // bottom padding keeps the last row clear of the screen edge.
                LazyColumn(
                    modifier = modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 24.dp)
                ) {
                    // Selection and playback are matched by file name, so any clips with the same
                    // fileName would be highlighted and shown as playing together.
                    items(recommendedClips) { clip ->
                        renderClipItem(
                            clip = clip,
                            isPlaying = clip.fileName == playingFileName,
                            onPlay = onPlay,
                            onToggleStudio = onToggleStudio,
                            isSelected = clip.fileName in selectedFiles,
                            isToggling = isToggling || clip.fileName in processingFiles,
                            onSelect = onSelect
                        )
                    }
                    // Passes the same arguments as the recommended group. renderClipItem hides the
                    // toggle for these clips because isRecommended is false.
                    items(excludedClips) { clip ->
                        renderClipItem(
                            clip = clip,
                            isPlaying = clip.fileName == playingFileName,
                            onPlay = onPlay,
                            onToggleStudio = onToggleStudio,
                            isSelected = clip.fileName in selectedFiles,
                            isToggling = isToggling || clip.fileName in processingFiles,
                            onSelect = onSelect
                        )
                    }
                }
            }
        }
    }
}
