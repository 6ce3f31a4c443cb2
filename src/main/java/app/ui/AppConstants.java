/*
 * Static app-wide constants: audio settings for the imported silero detector, accepted media MIME
 * types, a timestamp formatter, a delimiter char, a colour and two Hangul letter tables.
 * Declarations with initializers run in source order before the static block, so INSTANCE exists
 * before frameSize, mode and the lists are assigned.
 */
package app.ui;

import com.renronor.vad.silero.config.FrameSize;
import com.renronor.vad.silero.config.Mode;
import com.renronor.vad.silero.config.SampleRate;
import com.galtaza.R;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

public final class AppConstants {
    public static final AppConstants INSTANCE = new AppConstants();
    public static final FrameSize frameSize;
    public static final Mode mode;
    public static final String[] supportedMimeTypes;
    public static final List consonants;
    public static final List vowels;
    public static final SampleRate sampleRate = SampleRate.SAMPLE_RATE_16K;
    /**
     * withZone lets an Instant, which carries no offset, be formatted using the default zone,
     * which is read once when the class loads.
     */
    public static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.systemDefault());
    public static final char delimiter = 60000;
    // ARGB 0xFFF5F5F5
    public static final long lightGrayColor = androidx.compose.ui.graphics.ColorKt.Color(4294309365L);

    static {
        // Read as samples at the 16 kHz rate above, 512 gives 512 / 16000 = 32 ms of audio per
        // frame.
        frameSize = FrameSize.FRAME_SIZE_512;
        mode = Mode.NORMAL;
        // Seventeen types, ten audio and seven video; wav, aiff and flac each appear under both
        // the plain and the x- prefixed name.
        supportedMimeTypes = new String[]{"audio/aac", "audio/wav", "audio/x-wav", "audio/mpeg", "audio/aiff", "audio/x-aiff", "audio/flac", "audio/x-flac", "audio/mp4", "audio/x-ms-wma", "video/mp4", "video/x-msvideo", "video/x-flv", "video/quicktime", "video/webm", "video/x-ms-wmv", "video/3gpp"};
        // Fourteen basic consonants in dictionary order, then the five doubled ones; each entry is
        // built from the letter, a romanization text and an R.raw resource id.
        consonants = ListUtils.listOf(new PhonemeItem[]{new PhonemeItem("ㄱ", "g / k", R.raw.hangul_g), new PhonemeItem("ㄴ", "n", R.raw.hangul_n), new PhonemeItem("ㄷ", "d / t", R.raw.hangul_d), new PhonemeItem("ㄹ", "r / l", R.raw.hangul_r), new PhonemeItem("ㅁ", "m", R.raw.hangul_m), new PhonemeItem("ㅂ", "b / p", R.raw.hangul_b), new PhonemeItem("ㅅ", "s", R.raw.hangul_s), new PhonemeItem("ㅇ", "— / ng", R.raw.hangul_ng), new PhonemeItem("ㅈ", "j", R.raw.hangul_j), new PhonemeItem("ㅊ", "ch", R.raw.hangul_ch), new PhonemeItem("ㅋ", "k", R.raw.hangul_k), new PhonemeItem("ㅌ", "t", R.raw.hangul_t), new PhonemeItem("ㅍ", "p", R.raw.hangul_p), new PhonemeItem("ㅎ", "h", R.raw.hangul_h), new PhonemeItem("ㄲ", "kk", R.raw.hangul_kk), new PhonemeItem("ㄸ", "tt", R.raw.hangul_tt), new PhonemeItem("ㅃ", "pp", R.raw.hangul_pp), new PhonemeItem("ㅆ", "ss", R.raw.hangul_ss), new PhonemeItem("ㅉ", "jj", R.raw.hangul_jj)});
        // Ten basic vowels, then ㅐ ㅒ ㅔ ㅖ, then seven compound vowels, twenty-one entries in all,
        // in the same form as the consonants.
        vowels = ListUtils.listOf(new PhonemeItem[]{new PhonemeItem("ㅏ", "a", R.raw.hangul_a), new PhonemeItem("ㅑ", "ya", R.raw.hangul_ya), new PhonemeItem("ㅓ", "eo", R.raw.hangul_eo), new PhonemeItem("ㅕ", "yeo", R.raw.hangul_yeo), new PhonemeItem("ㅗ", "o", R.raw.hangul_o), new PhonemeItem("ㅛ", "yo", R.raw.hangul_yo), new PhonemeItem("ㅜ", "u", R.raw.hangul_u), new PhonemeItem("ㅠ", "yu", R.raw.hangul_yu), new PhonemeItem("ㅡ", "eu", R.raw.hangul_eu), new PhonemeItem("ㅣ", "i", R.raw.hangul_i), new PhonemeItem("ㅐ", "ae", R.raw.hangul_ae), new PhonemeItem("ㅒ", "yae", R.raw.hangul_yae), new PhonemeItem("ㅔ", "e", R.raw.hangul_e), new PhonemeItem("ㅖ", "ye", R.raw.hangul_ye), new PhonemeItem("ㅘ", "wa", R.raw.hangul_wa), new PhonemeItem("ㅙ", "wae", R.raw.hangul_wae), new PhonemeItem("ㅚ", "oe", R.raw.hangul_oe), new PhonemeItem("ㅝ", "wo", R.raw.hangul_wo), new PhonemeItem("ㅞ", "we", R.raw.hangul_we), new PhonemeItem("ㅟ", "wi", R.raw.hangul_wi), new PhonemeItem("ㅢ", "ui", R.raw.hangul_ui)});
    }
}
