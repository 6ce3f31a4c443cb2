package app.ui

import android.content.Context
import com.galtaza.R
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The eight Korean dialect regions a mentor's accent belongs to (the keys of buildDialects). */
enum class Accent(@JvmField val code: String, @JvmField val label: Int) {
    GYEONG_GI("gg", R.string.gyeong_gi_dialect),
    CHUNG_CHEONG("cc", R.string.chung_cheong_dialect),
    GYEONG_SANG("gs", R.string.gyeong_sang_dialect),
    JEOLLA("jl", R.string.jeolla_dialect),
    GANG_WON("gw", R.string.gang_won_dialect),
    HAM_GYEONG("hg", R.string.ham_gyeong_dialect),
    HWANG_HAE("hh", R.string.hwang_hae_dialect),
    PYONG_AN("pa", R.string.pyeong_an_dialect);

    fun displayName(context: Context): String = context.getString(label)
}

object AccentLookup {
    /** The accent named by its key (GYEONG_GI), its code (gg) or its shown name; null if none. */
    @JvmStatic
    fun find(context: Context, label: String?): Accent? = Accent.entries.firstOrNull {
        it.name.equals(label, true) || it.code.equals(label, true) || it.displayName(context).equals(label, true)
    }
}

/** One region of the browse tab: code, shown name, accent key and its settlements. */
data class DialectInfo(
    @JvmField val code: String,
    @JvmField val name: String,
    @JvmField val key: String,
    @JvmField val settlements: String,
)

/** A mentor as the server's Strapi list holds it. */
data class MentorAttributes(
    @SerializedName("id") val id: Int?,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("name_displayed") val nameDisplayed: String?,
    @SerializedName("profile_pic") val profilePic: String?,
    @SerializedName("intro_audio") val introAudio: String?,
    @SerializedName("intro_video") val introVideo: String?,
    @SerializedName("words_to_heritage_seekers") val wordsToHeritageSeekers: String?,
    @SerializedName("accent") val accent: String?,
    @SerializedName("price") val price: Int,
    @SerializedName("gender") val gender: String?,
)

/** A mentor's profile as the list and the cultural_inheritor_details screen show it. */
data class UserProfile(
    @JvmField val id: Int,
    @JvmField val nameDisplayed: String,
    @JvmField val userId: Int,
    @JvmField val userName: String,
    @JvmField val profilePic: String,
    @JvmField val introAudio: String?,
    @JvmField val introVideo: String?,
    @JvmField val wordsToHeritageSeekers: String,
    @JvmField val accent: Accent,
    @JvmField val price: Int,
    @JvmField val gender: Gender,
    /** What the server says of the mentor's lessons so far; the route doesn't carry it. */
    @JvmField val rating: Float?,
) {
    /** The cultural_inheritor_details route with this profile's arguments. */
    fun route(): String = "cultural_inheritor_details?" + listOf(
        "id" to id, "user_id" to userId, "user_name" to userName, "name_displayed" to nameDisplayed,
        "profile_pic" to profilePic, "intro_audio" to introAudio, "intro_video" to introVideo,
        "words_to_heritage_seekers" to wordsToHeritageSeekers, "accent" to accent.name, "price" to price,
        "gender" to gender.label,
    ).joinToString("&") { (k, v) -> k + "=" + android.net.Uri.encode(v?.toString() ?: "") }
}

fun MentorAttributes.toProfile(id: Int, context: Context) = UserProfile(
    id, nameDisplayed ?: userName ?: "", userId, userName ?: "", profilePic ?: "", introAudio, introVideo,
    wordsToHeritageSeekers ?: "", AccentLookup.find(context, accent) ?: Accent.GYEONG_GI, price,
    Gender.ENTRIES.firstOrNull { it.label.equals(gender, true) } ?: Gender.PREFER_NOT_TO_SAY, null,
)

/**
 * One half-hour of a schedule: its day, its start, and the server's id of the published slot (0
 * while it is only chosen on the phone).
 */
data class TimeSlot(@JvmField val date: LocalDate, @JvmField val time: LocalTime, @JvmField val id: Int) {
    val startTime: LocalTime get() = time
}

/** A slot's start and end as the server reads them (ISO with this device's offset). */
data class TimeRange(@SerializedName("start_time") val start: String, @SerializedName("end_time") val end: String)

/** A published slot as the server sends it; status is "open" or "booked". */
data class TimeslotNetwork(
    @SerializedName("id") val id: Int,
    @SerializedName("mentor_id") val mentorId: Int,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("status") val status: String,
    @SerializedName("lesson_id") val lessonId: Int?,
) {
    fun toSlot(): TimeSlot? = parseOffsetDateTime(startTime)?.let { TimeSlot(it.toLocalDate(), it.toLocalTime(), id) }
}

fun formatDateTime(date: LocalDate, time: LocalTime): String =
    ZonedDateTime.of(date, time, ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
