package app.ui

import com.galtaza.R

/** The quality of a speaker's audio for cloning, as the quality card shows it. */
enum class VoiceQuality(val labelRes: Int) {
    UNSUITABLE(R.string.quality_unsuitable),
    POOR(R.string.quality_poor),
    FAIR(R.string.quality_fair),
    GOOD(R.string.quality_good),
    EXCELLENT(R.string.quality_excellent),
}
