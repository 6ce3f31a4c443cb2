/*
 * Renders a voice quality summary card and an OK/Cancel dialog with Jetpack Compose, and adds two
 * bit-level helpers: one packs a point into a Long and one formats an Int as hex. VoiceQualityCard
 * takes an optional quality level and optional measurements and derives a short-duration flag from
 * the duration. That flag and the level together choose the color, status text, icons, issue lines
 * and guidance. Missing percentages count as zero in every threshold test. The singleton object
 * also holds one SharedState and a set of lateinit Scope2 fields.
 */
package app.ui

import app.ui.Hex
import app.ui.Scope2
import app.ui.SharedState
import app.ui.UiState
import app.ui.VoiceQuality
import android.graphics.PointF
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galtaza.R
import java.util.ArrayList
import kotlin.math.roundToInt

object VoiceQualityViews {
    /**
     * Created once when the object is first accessed; because VoiceQualityViews is a Kotlin
     * object, every caller reads this same instance.
     */
    val sharedState = SharedState()
    /**
     * This and the following lateinit fields have no value until someone assigns them; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var defaultProviderS: Scope2
    lateinit var dispatcherR: Scope2
    lateinit var defaultProviderO: Scope2
    lateinit var defaultProviderL: Scope2
    lateinit var defaultProviderG: Scope2
    lateinit var defaultProviderD: Scope2
    lateinit var dispatcherY: Scope2
    lateinit var figureStyle: Scope2
    lateinit var codeStyle: Scope2
    lateinit var buttonStyle: Scope2
    lateinit var captionStyle: Scope2
    lateinit var bodyStyle: Scope2

    /**
     * Display voice quality information with colored icons and text
     */
    @Composable
    fun VoiceQualityCard(
        quality: VoiceQuality?,
        duration: Float?,
        clarity: Float?,
        clippedPercent: Float?,
        lowEnergyPercent: Float?,
        highEnergyPercent: Float?,
        silentPercent: Float?,
        hasEffectiveSpeech: Boolean
    ) {
        // Read here because it is needed later to turn quality.labelRes into text.
        val context = LocalContext.current
        // Show warning if duration is too short for assessment
        val isShortDuration = duration != null && duration < 5f

        // Nothing is shown until a quality is available
        if (quality != null) {
            // Color that marks the quality level
            val color = if (isShortDuration) {
                // A short recording overrides the quality level, so even EXCELLENT is drawn in the
                // error color when duration is below 5 seconds.
                MaterialTheme.colorScheme.error
            } else when (quality) {
                VoiceQuality.UNSUITABLE -> MaterialTheme.colorScheme.error
                VoiceQuality.POOR -> Color(0xFFFF9800)
                VoiceQuality.FAIR -> Color(0xFFFFEB3B)
                VoiceQuality.GOOD -> Color(0xFF8BC34A)
                VoiceQuality.EXCELLENT -> Color(0xFF4CAF50)
                else -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // Header row: the title sits at the start and the status text with its icon is
                // pushed to the far end by SpaceBetween.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.overall_quality),
                        style = MaterialTheme.typography.titleMedium
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Show status message
                        val qualityText = if (isShortDuration) {
                            // Special message when in short duration scenario
                            if (!hasEffectiveSpeech) stringResource(R.string.recording_needed)
                            else stringResource(R.string.insufficient_duration)
                        } else {
                            // Resolves the level's own label resource; this branch runs only when
                            // the recording is at least 5 seconds long or its duration is unknown.
                            context.getString(quality.labelRes)
                        }
                        Text(
                            text = qualityText,
                            color = color,
                            style = MaterialTheme.typography.titleMedium
                        )

                        // Warning icon for short recordings and poor or unsuitable quality, info icon for fair
                        if (!isShortDuration && quality != VoiceQuality.POOR && quality != VoiceQuality.UNSUITABLE) {
                            // Reached only when the recording is not short and the level is FAIR,
                            // GOOD or EXCELLENT; only FAIR gets an icon, so GOOD and EXCELLENT
                            // show text alone.
                            if (quality == VoiceQuality.FAIR) {
                                Icon(
                                    imageVector = Icons.Filled.Info,
                                    contentDescription = "Info",
                                    modifier = Modifier.padding(start = 4.dp),
                                    tint = color
                                )
                            }
                        } else {
                            // Reached for any short recording, whatever its level, and for POOR or
                            // UNSUITABLE ones.
                            Icon(
                                imageVector = Icons.Filled.Warning,
                                contentDescription = "Warning",
                                modifier = Modifier.padding(start = 4.dp),
                                tint = color
                            )
                        }
                    }
                }

                if (duration != null) {
                    // For example, 125.7 seconds rounds to 126, which gives 2 minutes and 6
                    // seconds.
                    val minutes = duration.roundToInt() / 60
                    // Both parts round the same value, so 59.6 seconds becomes 60, giving 1 minute
                    // and 0 seconds rather than 0 minutes and 60 seconds.
                    val seconds = duration.roundToInt() % 60
                    // Turns red and bold under the same 5-second rule that drives the status text.
                    Text(
                        text = stringResource(R.string.total_duration_m_s, minutes, seconds),
                        color = if (isShortDuration) MaterialTheme.colorScheme.error else Color.Unspecified,
                        fontWeight = if (isShortDuration) FontWeight.Bold else FontWeight.Normal,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The raw clarity value is handed to the string resource's format; no rounding
                // happens here.
                if (clarity != null) {
                    Text(
                        text = stringResource(R.string.audio_clarity, clarity),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Show helpful message when in short duration scenario
                if (isShortDuration && !hasEffectiveSpeech) {
                    // Shown only when the recording is short and has no effective speech, which is
                    // also when the status reads as needing a recording.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.please_add_more_recordings_to_complete_your_voice_profile),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Show issues if any
                val clipped = clippedPercent ?: 0f
                // A null percentage becomes 0, which can never pass the thresholds below, so
                // missing data never produces an issue line.
                val lowEnergy = lowEnergyPercent ?: 0f
                val highEnergy = highEnergyPercent ?: 0f
                val silent = silentPercent ?: 0f

                // The header appears when at least one metric passes its limit; for example,
                // clipped 0.3 and silent 45 show the header and only the silence line.
                if (clipped > 0.5f ||
                    lowEnergy > 20f ||
                    highEnergy > 80f ||
                    silent > 30f
                ) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.issues_detected),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall
                    )

                    // Uses the same limits as the combined check above, so the header never
                    // appears without at least one line under it.
                    if (clipped > 0.5f) {
                        // Because null became 0, passing the limit means the original value is
                        // present; that original value is what gets formatted.
                        if (clippedPercent != null) {
                            Text(
                                text = stringResource(R.string.clipped_segments, clippedPercent),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    if (lowEnergy > 20f) {
                        if (lowEnergyPercent != null) {
                            Text(
                                text = stringResource(R.string.low_energy_segments, lowEnergyPercent),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    if (highEnergy > 80f) {
                        if (highEnergyPercent != null) {
                            Text(
                                text = stringResource(R.string.high_energy_segments, highEnergyPercent),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    if (silent > 30f) {
                        if (silentPercent != null) {
                            Text(
                                text = stringResource(R.string.mostly_silent_segments, silentPercent),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }

                // Guidance text for the quality level, with tips for poor and unsuitable recordings
                val guidance: String? = when (quality) {
                    // The tip limits here are stricter than in the POOR branch; for example,
                    // clipping needs 5 or more here but only more than 1 for POOR.
                    VoiceQuality.UNSUITABLE -> {
                        val message = stringResource(R.string.this_voice_is_unsuitable_for_cloning_due_to_critical_issues_or_insufficient_duration_please_re_record)
                        val tips = ArrayList<String>()
                        // The elvis applies before the comparison, so a null duration counts as 0
                        // and always adds the duration tip.
                        if (duration ?: 0f < 15f) {
                            tips.add(stringResource(R.string.record_at_least_15_30_seconds_of_effective_speech))
                        }
                        // A null clarity likewise counts as 0 and adds the quiet-environment tip.
                        if (clarity ?: 0f < 5f) {
                            tips.add(stringResource(R.string.record_in_a_very_quiet_environment))
                        }
                        if (clipped >= 5f) {
                            tips.add(stringResource(R.string.avoid_clipping_by_adjusting_microphone_gain))
                        }
                        if (lowEnergy >= 20f) {
                            tips.add(stringResource(R.string.speaking_louder_to_increase_vocal_energy))
                        }
                        // Silence needs 80 percent or more here, far above the 30 percent that
                        // triggers an issue line.
                        if (silent >= 80f) {
                            tips.add(stringResource(R.string.avoiding_long_stretches_of_total_silence))
                        }
                        // Keeps the list from being empty, so the sentence always ends with at
                        // least one tip.
                        if (tips.isEmpty()) {
                            tips.add(stringResource(R.string.improving_overall_recording_conditions))
                        }
                        "$message ${tips.joinToString(", ")}."
                    }
                    // POOR uses looser limits than UNSUITABLE and also checks high energy, with a
                    // limit of 10 rather than the 80 used for the issue line.
                    VoiceQuality.POOR -> {
                        val tips = ArrayList<String>()
                        if (duration ?: 0f < 15f) {
                            tips.add(stringResource(R.string.recording_more_audio_to_meet_the_minimum_duration))
                        }
                        if (clarity ?: 0f < 15f) {
                            tips.add(stringResource(R.string.reducing_background_noise))
                        }
                        if (clipped > 1f) {
                            tips.add(stringResource(R.string.speaking_further_from_the_microphone_or_lowering_volume))
                        }
                        if (lowEnergy > 10f) {
                            tips.add(stringResource(R.string.speaking_louder_or_closer_to_the_microphone))
                        }
                        if (highEnergy > 10f) {
                            tips.add(stringResource(R.string.lowering_your_voice_or_moving_back_from_the_mic))
                        }
                        if (silent > 30f) {
                            tips.add(stringResource(R.string.recording_with_continuous_speech_avoiding_long_pauses))
                        }
                        if (tips.isEmpty()) {
                            tips.add(stringResource(R.string.improving_overall_recording_conditions))
                        }
                        // The joined tips fill the single format argument; trimIndent then removes
                        // the common leading indentation and any blank first and last lines from
                        // the formatted text.
                        stringResource(
                            R.string.this_voice_has_significant_quality_issues_re_recording_with_better_conditions_is_highly_recommended_focus_on,
                            tips.joinToString(", ")
                        ).trimIndent()
                    }
                    // FAIR, GOOD and EXCELLENT give fixed text that does not depend on any
                    // measurement.
                    VoiceQuality.FAIR ->
                        stringResource(R.string.this_voice_is_usable_but_minor_quality_issues_may_affect_cloning_review_individual_segments)
                    VoiceQuality.GOOD, VoiceQuality.EXCELLENT ->
                        stringResource(R.string.this_voice_is_ideal_for_cloning_no_major_issues_detected)
                }

                // Every branch above yields a String, and the result is wrapped in the guidance
                // format resource before it is shown.
                if (guidance != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.guidance, guidance),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Sits outside the Column, so it adds space after the card's background, and only when
            // a quality is shown.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    /**
     * Dialog with confirm and dismiss buttons
     */
    @Composable
    fun VoiceScreenScaffold(
        state: UiState,
        onBack: () -> Unit,
        content: () -> Unit
    ) {
        // Tapping outside the dialog and pressing Cancel both call onBack; only OK calls content.
        // The title and body come from the platform's own android.R string resources.
        AlertDialog(
            onDismissRequest = onBack,
            confirmButton = {
                TextButton(onClick = content) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = onBack) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(android.R.string.dialog_alert_title))
            },
            text = {
                Text(text = stringResource(android.R.string.untitled))
            }
        )
    }

    /**
     * Packs the raw bits of a PointF's x and y into one Long
     */
    fun packPointF(point: PointF): Long {
        // toLong sign-extends negative bit patterns; for x that is harmless because shifting left
        // by 32 pushes those extra bits out.
        val x = point.x.toRawBits().toLong()
        val y = point.y.toRawBits().toLong()
        // Masking y drops its sign extension. For example, x = 1f (0x3F800000) and y = -1f
        // (0xBF800000) pack to 0x3F800000BF800000; without the mask, y's high ones would overwrite
        // x.
        return (x shl 32) or (y and 0xFFFFFFFF)
    }

    /**
     * Formats i as hexadecimal without leading zeros
     */
    fun toTrimmedHexString(i: Int): String {
        // Returns early because every character of the buffer would be trimmed otherwise, leaving
        // no digit.
        if (i == 0) return "0"
        // Each index below is one 4-bit nibble, from 0 to 15. The shift runs before the mask, so a
        // negative i still yields valid indices despite the arithmetic shift.
        val digits = Hex.digits
        val buf = charArrayOf(
            digits[i shr 28 and 0xF],
            digits[i shr 24 and 0xF],
            digits[i shr 20 and 0xF],
            digits[i shr 16 and 0xF],
            digits[i shr 12 and 0xF],
            digits[i shr 8 and 0xF],
            digits[i shr 4 and 0xF],
            digits[i and 0xF]
        )
        // Trim leading zeros
        var trimStart = 0
        // Stops at the first character other than '0'. For example, 26 fills the buffer as
        // 0000001A, the loop stops at index 6, and the result is 1A.
        while (trimStart < 8 && buf[trimStart] == '0') trimStart++
        return buf.concatToString(trimStart)
    }
}
