/*
 * Static helpers for the UI layer. They cover a composable that ties a back-press dispatcher to a
 * callback-driven effect, parsing and formatting offset date-times in the device zone, half-hour
 * time-slot lists matched against existing slots, grouping settlements by dialect, downscaling an
 * image from a content Uri to JPEG bytes, recursive file deletion, duration text and
 * playback-speed parsing. The methods keep no shared state. buildTimeSlots relies on
 * containsMatchingSlot before it scans the set again for the matching object, and loading the
 * class runs one JsonCodec.decode call first.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.format.DateUtils;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.galtaza.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public abstract class AppUtils {
    /**
     * Slot index given to every slot that buildTimeSlots creates itself, as opposed to slots it
     * takes from the caller's set.
     */
    public static final int NO_INDEX = 0;

    static {
        // Runs once when the class is first initialized, before any of its methods execute; the
        // result is discarded.
        JsonCodec.decode("{}", null);
    }

    /**
     * Composable that, unless told to keep its defaults, replaces source with the dispatcher of
     * the current back-press owner (or null). It then runs a disposable effect keyed on that
     * dispatcher, whose body reaches the newest onSourceSettled through a remembered holder.
     * changed carries the caller's change bits for both arguments, and the same value is handed to
     * the restart scope so a recomposition reruns the call with identical inputs.
     */
    public static void RenderDialectList(OnBackPressedDispatcher source, ButtonContent onSourceSettled, Composer composer, int changed) {
        composer = composer.startRestartGroup(-673107289);
        int flags;
        if ((changed & 6) == 0) {
            flags = changed | 2;
        } else {
            flags = changed;
        }
        // onSourceSettled is compared by instance: a new instance sets 32 and the same one sets
        // 16, and shouldExecute below uses these bits to skip the body when nothing changed.
        if ((changed & 48) == 0) {
            flags |= composer.changedInstance(onSourceSettled) ? 32 : 16;
        }
        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            composer.startDefaults();
            // the default source is only resolved when the defaults have to be recomputed
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // On this path the explicit source argument is discarded, so a caller's value
                // survives only when bit value 1 of changed is set and the defaults are still
                // valid.
                OnBackPressedDispatcherOwner repository = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer, 6);
                if (repository != null) {
                    source = repository.getOnBackPressedDispatcher();
                } else {
                    source = null;
                }
            }
            composer.endDefaults();
            // Keeping the callback in updated state lets the holder, which is created once per
            // slot, read the latest lambda without restarting the effect.
            State latestFlag = SnapshotStateKt.rememberUpdatedState(onSourceSettled, composer, 0);
            Object holderSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (holderSlot == empty) {
                holderSlot = new FlagHolder(latestFlag);
                composer.updateRememberedValue(holderSlot);
            }
            FlagHolder flagHolder = (FlagHolder) holderSlot;
            boolean keysChanged = composer.changedInstance(source) | composer.changedInstance(flagHolder);
            Object effectSlot = composer.rememberedValue();
            // The effect object is rebuilt only on first composition or when the dispatcher or
            // holder instance differs from the last pass.
            if (keysChanged || effectSlot == empty) {
                effectSlot = new ConditionImpl(source, flagHolder, (byte) 22);
                composer.updateRememberedValue(effectSlot);
            }
            ScopeUtils.runDisposable(source, (EffectBody) effectSlot, composer);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers how to recompose this group later, with the original changed bits and the
            // resolved source.
            scope.updateScope(new ScopeUpdater((byte) 7, changed, source, onSourceSettled));
        }
    }

    /**
     * Matches on date and time alone, so other TimeSlot fields such as the index are ignored; an
     * empty collection returns false before iterating.
     */
    public static boolean containsMatchingSlot(Collection collection, TimeSlot timeSlot) {
        if (collection.isEmpty()) {
            return false;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            TimeSlot timeSlot2 = (TimeSlot)it.next();
            if (Checks.equal(timeSlot2.date, timeSlot.date) && Checks.equal(timeSlot2.time, timeSlot.time)) {
                return true;
            }
        }
        return false;
    }

    public static LocalDateTime parseDateTime(String str) {
        DateTimeFormatterBuilder dateTimeFormatterBuilder = new DateTimeFormatterBuilder();
        // Accepts a space between date and time, an optional fraction of zero to nine digits with
        // its decimal point, and an offset such as Z or +09:00.
        DateTimeFormatter spaceFormatter = dateTimeFormatterBuilder.appendPattern("yyyy-MM-dd HH:mm:ss").optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true).optionalEnd().appendPattern("XXX").toFormatter();
        DateTimeFormatter separatorFormatter = new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss").optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true).optionalEnd().appendPattern("XXX").toFormatter();
        // Both variants are optional inside the combined formatter, so whichever one matches the
        // input is used.
        DateTimeFormatter combinedFormatter = new DateTimeFormatterBuilder().appendOptional(spaceFormatter).appendOptional(separatorFormatter).toFormatter();
        try {
            // The instant is shifted into the device zone before the offset is dropped, so an
            // input at +00:00 parsed on a device at +09:00 yields a local time nine hours later.
            return OffsetDateTime.parse(str, combinedFormatter).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        } catch (DateTimeParseException e) {
            try {
                // Fallback for inputs the combined formatter rejects; null is returned when this
                // also fails.
                return OffsetDateTime.parse(str, DateTimeFormatter.ISO_OFFSET_DATE_TIME).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
            } catch (DateTimeParseException e1) {
                e.getMessage();
                e1.getMessage();
                return null;
            }
        }
    }

    /**
     * Attaches the device's current zone rules to the date and time and prints them with the
     * resulting offset; for example, 14:30 in a +09:00 zone gives a string ending in
     * T14:30:00+09:00.
     */
    public static String formatIsoDateTime(LocalDate localDate, LocalTime localTime) {
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime zonedDateTime = ZonedDateTime.of(localDate, localTime, zone);
        String formatted = zonedDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        localDate.toString();
        localTime.toString();
        zone.toString();
        zonedDateTime.toString();
        return formatted;
    }

    /**
     * Depth-first: children are deleted before their directory, and the first failure returns
     * false at once, leaving later siblings and all ancestors in place. A directory whose listing
     * returns null is deleted directly, which fails if it still has contents.
     */
    public static boolean deleteRecursively(File file) {
        File[] children;
        if (file.isDirectory() && (children = file.listFiles()) != null) {
            for (int index = 0; index < children.length; index++) {
                File child;
                try {
                    child = children[index];
                } catch (ArrayIndexOutOfBoundsException e) {
                    CoroutineHelper.logError(e.getMessage());
                    return false;
                }
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Each component wraps at its unit, so whole days are dropped. For example, 3,725,000 ms is 1
     * h, 2 min, 5 s and prints 01:02:05, while 125,000 ms has zero hours and prints 02:05.
     */
    public static String formatDuration(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 60000) % 60;
        long hours = (millis / 3600000) % 24;
        String str = hours > 0 ? String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3)) : String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
        return str;
    }

    /**
     * Builds one slot per 30 minutes on the given date, from the start time inclusive to the end
     * time exclusive, reusing the object from set where one has the same date and time. For
     * example, 09:00 to 10:15 yields 09:00, 09:30 and 10:00.
     */
    public static ArrayList buildTimeSlots(Set set, LocalDate localDate, LocalTime localTime, LocalTime localTime2) {
        set.toString();
        ArrayList arrayList = new ArrayList();
        LocalTime time = localTime;
        while (time.isBefore(localTime2)) {
            TimeSlot slot = new TimeSlot(localDate, time, NO_INDEX);
            set.toString();
            if (containsMatchingSlot(set, slot)) {
                Iterator it = set.iterator();
                Object next = null;
                // Finds the first matching element; containsMatchingSlot has already confirmed
                // that one exists, so the null fallback below is only a guard.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object candidate = it.next();
                    TimeSlot timeSlot = (TimeSlot)candidate;
                    if (Checks.equal(timeSlot.date, localDate) && Checks.equal(timeSlot.time, time)) {
                        next = candidate;
                        break;
                    }
                }

                TimeSlot timeSlot2 = (TimeSlot)next;
                if (timeSlot2 == null) {
                    timeSlot2 = slot;
                }
                arrayList.add(timeSlot2);
            } else {
                arrayList.add(slot);
            }
            LocalTime nextTime = time.plusMinutes(30L);
            // Stops when adding 30 minutes wraps past midnight, such as 23:30 to 00:00, since the
            // wrapped time would again be before the end time and the loop would never finish.
            if (!nextTime.isAfter(time)) {
                break;
            }
            time = nextTime;
        }
        return arrayList;
    }

    /**
     * Buckets settlements by dialect in first-seen order and pairs each bucket with the dialect's
     * display name, or an empty label for a null dialect. The pairs are returned sorted by
     * DialectOrder.
     */
    public static List groupByDialect(Context context, ArrayList arrayList) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj : arrayList) {
            ArrayList arrayList2 = (ArrayList) linkedHashMap.get(((Settlement)obj).dialect);
            if (arrayList2 == null) {
                arrayList2 = new ArrayList();
                linkedHashMap.put(((Settlement)obj).dialect, arrayList2);
            }
            arrayList2.add(obj);
        }
        ArrayList arrayList3 = new ArrayList(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Accent dialect = (Accent)entry.getKey();
            List list = (List)entry.getValue();
            arrayList3.add(new Pair(dialect != null ? dialect.displayName(context) : "", list));
        }
        return ListUtils.sortWith(arrayList3, new DialectOrder((byte) 15));
    }

    public static List buildDialects(Context context) {
        // Eight fixed entries, each with a short code, a localized dialect name, an upper-case key
        // and a localized settlements string, all resolved through the given context's resources
        // at call time.
        return ListFactory.of(new DialectInfo[]{new DialectInfo("gg", context.getString(R.string.gyeong_gi_dialect), "GYEONG_GI", context.getString(R.string.settlements_gyeong_gi)), new DialectInfo("cc", context.getString(R.string.chung_cheong_dialect), "CHUNG_CHEONG", context.getString(R.string.settlements_chung_cheong)), new DialectInfo("gs", context.getString(R.string.gyeong_sang_dialect), "GYEONG_SANG", context.getString(R.string.settlements_gyeong_sang)), new DialectInfo("jl", context.getString(R.string.jeolla_dialect), "JEOLLA", context.getString(R.string.settlements_jeol_la)), new DialectInfo("gw", context.getString(R.string.gang_won_dialect), "GANG_WON", context.getString(R.string.settlements_gang_won)), new DialectInfo("hg", context.getString(R.string.ham_gyeong_dialect), "HAM_GYEONG", context.getString(R.string.settlements_ham_gyeong)), new DialectInfo("hh", context.getString(R.string.hwang_hae_dialect), "HWANG_HAE", context.getString(R.string.settlements_hwang_hae)), new DialectInfo("pa", context.getString(R.string.pyeong_an_dialect), "PYONG_AN", context.getString(R.string.settlements_pyong_an))});
    }

    /**
     * Returns null when the first stream can't be opened or the image can't be decoded. That first
     * stream is only checked and closed; each decoding pass opens its own stream because a
     * consumed stream cannot be rewound.
     */
    public static byte[] loadScaledJpeg(Context context, Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // first pass only reads the image bounds
            options.inJustDecodeBounds = true;
            InputStream boundsStream = context.getContentResolver().openInputStream(uri);
            if (boundsStream != null) {
                try {
                    // With inJustDecodeBounds set, only outWidth and outHeight are filled in and
                    // no bitmap is allocated.
                    BitmapFactory.decodeStream(boundsStream, null, options);
                } catch (Throwable e) {
                    // Closes the stream while attaching any close failure to the original error,
                    // which is then rethrown.
                    ScopeUtils.closeWithCause(boundsStream, e);
                    throw e;
                }
                boundsStream.close();
            }
            int height = options.outHeight;
            int width = options.outWidth;
            if (height > 1024 || width > 1024) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                // Doubles the power-of-two sample size while both half-dimensions divided by it
                // stay at least 1024. For a 4000-wide, 3000-high image the halves are 2000 and
                // 1500; both pass at 1, but at 2 the height gives 750 and fails, so the image
                // decodes near 2000x1500. Any image with a side under 2048 stays at 1.
                for (; halfHeight / sampleSize >= 1024 && halfWidth / sampleSize >= 1024; sampleSize <<= 1) {
                }
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = sampleSize;
            InputStream imageStream = context.getContentResolver().openInputStream(uri);
            if (imageStream != null) {
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(imageStream, null, options2);
                } catch (Throwable e) {
                    ScopeUtils.closeWithCause(imageStream, e);
                    throw e;
                }
                imageStream.close();
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Re-encodes at JPEG quality 85 and recycles the bitmap right away, since only
                    // the bytes are returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                    bitmap.recycle();
                    bytes = byteArrayOutputStream.toByteArray();
                }
            }
        } catch (Throwable e) {
            // Ensures the first stream is closed before any failure propagates.
            inputStream.close();
            throw e;
        }
        inputStream.close();
        return bytes;
    }

    /**
     * Turns a speed tag into a multiplier, defaulting to 1.0 for null, blank or unparsable input.
     * For example, speed_1_5x is trimmed, loses the prefix and x suffix to give 1_5, becomes 1.5
     * and returns 1.5f; a bare 2 returns 2.0f.
     */
    public static float parseSpeed(String str) {
        float speed = 1.0f;
        if (str != null && !StringSplitter.isBlankText(str)) {
            String stripped = StringSplitter.stripPrefix(StringSplitter.trimmed(str).toString(), "speed_");
            if (StringSplitter.hasSuffix("x", stripped)) {
                stripped = stripped.substring(0, stripped.length() - "x".length());
            }
            String number = StringUtilsKt.replace(stripped, "_", ".");
            Float value = null;
            try {
                // Only strings that pass this check are parsed, so the catch covers just those
                // that pass it yet still fail parseFloat.
                if (NumberParsing.looksLikeFloat(number)) {
                    value = Float.parseFloat(number);
                }
            } catch (NumberFormatException e) {
                // an unparsable value keeps the default speed
            }
            if (value != null) {
                speed = value;
            }
        }
        return speed;
    }

    /** A static an R8 outline reads before it formats a time (its value is not used). */
    public static int marker;
}
