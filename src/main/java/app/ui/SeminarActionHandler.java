/*
 * Renders one of several navigation or pager destinations for seminar screens, picking the branch
 * by the `variant` byte given at construction. The first three branches run inside an animated
 * navigation destination: they clear a shared boolean state, read arguments from the back stack
 * entry's bundle and hand remembered callbacks built around the `NavHostController` to a screen
 * composable. The last branch runs inside a pager: it filters a list of articles by a category
 * chosen from the page index and shows the result in a list screen. Every branch caches its
 * callbacks through the composer's remembered-value slots, so the order of those calls must stay
 * the same on each recomposition.
 */
package app.ui;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class SeminarActionHandler implements ActionHandler {
    /**
     * Chooses the branch in `invoke`: 0, 1 and 2 select the navigation branches, and any other
     * value falls through to the pager filtering branch.
     */
    public final byte variant;
    /**
     * Either a `MutableState` that the navigation branches reset to false, or a `State` that holds
     * the article list for the pager branch.
     */
    public final Object state;
    /**
     * Either the `NavHostController` used by the navigation branches or the `ClickAction` passed
     * on to the filtered list's items.
     */
    public final Object func;

    /**
     * The first argument goes to `state` and the second to `func`, which is not the order the
     * fields are declared in. Callers must pass them in the order the chosen `variant` expects.
     */
    public SeminarActionHandler(Object obj, Object obj2, byte b) {
        this.variant = b;
        this.state = obj;
        this.func = obj2;
    }

    /**
     * In branches 0 to 2 the arguments are the animated scope, the back stack entry, the composer
     * and an integer. In the default branch the second argument is instead the page index. Each
     * branch always returns `Unit.INSTANCE`.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        // Sentinel that `rememberedValue()` returns for a slot that has never been written. It is
        // compared by identity to detect the first composition.
        Object composeKeyHolder = Composer.Companion.getEmpty();
        Object obj5 = this.func;
        Object obj6 = this.state;
        switch (b) {
            case 0:
                MutableState mutableFlag = (MutableState) obj6;
                NavHostController lessonKey = (NavHostController) obj5;
                AnimatedContentScope screenScope = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                ((Integer) obj4).getClass();
                screenScope.getClass();
                seminarArgs.getClass();
                // The flag is set to false each time this destination composes, not only on first
                // entry.
                mutableFlag.setValue(Boolean.FALSE);
                BaseBundle baseBundle = seminarArgs.bundle.get();
                // Falls back to an empty string when the entry has no bundle or the bundle has no
                // `lesson_id`.
                String string = (baseBundle == null || (string = baseBundle.getString("lesson_id")) == null) ? "" : string;
                // The action is rebuilt only when the controller instance changes or the slot is
                // still empty. Otherwise the cached instance is reused, so the button's callback
                // keeps the same identity across recompositions.
                boolean changed = composer.changed(lessonKey);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == composeKeyHolder) {
                    rememberedValue = new LessonClickAction(lessonKey, (byte) 6);
                    composer.updateRememberedValue(rememberedValue);
                }
                SeminarDetailScreen.ActionButton((ButtonContent) rememberedValue, string, null, composer, 0, 4);
                return unit;
            case 1:
                MutableState mutableFlag2 = (MutableState) obj6;
                NavHostController lessonKey2 = (NavHostController) obj5;
                AnimatedContentScope screenScope2 = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs2 = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer2 = (Composer) obj3;
                ((Integer) obj4).getClass();
                screenScope2.getClass();
                seminarArgs2.getClass();
                mutableFlag2.setValue(Boolean.FALSE);
                BaseBundle baseBundle2 = seminarArgs2.bundle.get();
                // A missing bundle gives -1. A bundle without the key gives 0, because
                // `BaseBundle.getInt` defaults to 0.
                int i = baseBundle2 != null ? baseBundle2.getInt("seminar_id") : -1;
                BaseBundle baseBundle3 = seminarArgs2.bundle.get();
                // `String.valueOf` on a null string returns the four-letter text "null". Any
                // absent key in this branch therefore reaches the screen, or the splitter, as that
                // text rather than as null.
                String valueOf = String.valueOf(baseBundle3 != null ? baseBundle3.getString("channel_name") : null);
                BaseBundle baseBundle4 = seminarArgs2.bundle.get();
                String valueOf2 = String.valueOf(baseBundle4 != null ? baseBundle4.getString("subject") : null);
                BaseBundle baseBundle5 = seminarArgs2.bundle.get();
                String valueOf3 = String.valueOf(baseBundle5 != null ? baseBundle5.getString("description") : null);
                BaseBundle baseBundle6 = seminarArgs2.bundle.get();
                String valueOf4 = String.valueOf(baseBundle6 != null ? baseBundle6.getString("notes") : null);
                BaseBundle baseBundle7 = seminarArgs2.bundle.get();
                String valueOf5 = String.valueOf(baseBundle7 != null ? baseBundle7.getString("display_names_cultural_inheritors") : null);
                // Comma-separated values from the bundle are turned into arrays and lists here.
                // The same split-then-convert step repeats below for the name, id and picture-URL
                // keys.
                String[] strArr = (String[]) StringSplitter.split(valueOf5, new String[]{","}).toArray(new String[0]);
                BaseBundle baseBundle8 = seminarArgs2.bundle.get();
                String valueOf6 = String.valueOf(baseBundle8 != null ? baseBundle8.getString("names_heritage_seekers") : null);
                String[] strArr2 = (String[]) StringSplitter.split(valueOf6, new String[]{","}).toArray(new String[0]);
                BaseBundle baseBundle9 = seminarArgs2.bundle.get();
                String valueOf7 = String.valueOf(baseBundle9 != null ? baseBundle9.getString("names_cultural_inheritors") : null);
                String[] strArr3 = (String[]) StringSplitter.split(valueOf7, new String[]{","}).toArray(new String[0]);
                BaseBundle baseBundle10 = seminarArgs2.bundle.get();
                String valueOf8 = String.valueOf(baseBundle10 != null ? baseBundle10.getString("ids_heritage_seekers") : null);
                List asList = ListUtils.asList(StringSplitter.split(valueOf8, new String[]{","}).toArray(new String[0]));
                BaseBundle baseBundle11 = seminarArgs2.bundle.get();
                String valueOf9 = String.valueOf(baseBundle11 != null ? baseBundle11.getString("ids_cultural_inheritors") : null);
                List asList2 = ListUtils.asList(StringSplitter.split(valueOf9, new String[]{","}).toArray(new String[0]));
                BaseBundle baseBundle12 = seminarArgs2.bundle.get();
                String valueOf10 = String.valueOf(baseBundle12 != null ? baseBundle12.getString("start_date_time") : null);
                LocalDateTime parseDateTime = AppUtils.parseDateTime(valueOf10);
                Objects.toString(parseDateTime);
                // If the start time cannot be parsed, today's date and the current time are used
                // instead, so the screen always gets a non-null date and time.
                LocalDate localDate = parseDateTime != null ? parseDateTime.toLocalDate() : null;
                if (localDate == null) {
                    localDate = LocalDate.now();
                }
                LocalDate localDate2 = localDate;
                LocalTime localTime = parseDateTime != null ? parseDateTime.toLocalTime() : null;
                if (localTime == null) {
                    localTime = LocalTime.now();
                }
                LocalTime localTime2 = localTime;
                BaseBundle baseBundle13 = seminarArgs2.bundle.get();
                String valueOf11 = String.valueOf(baseBundle13 != null ? baseBundle13.getString("status") : null);
                BaseBundle baseBundle14 = seminarArgs2.bundle.get();
                // Stays null when there is no bundle. With a bundle but no key, `getBoolean`
                // returns false. The screen can therefore tell these two cases apart.
                Boolean valueOf12 = baseBundle14 != null ? Boolean.valueOf(baseBundle14.getBoolean("is_cultural_inheritor")) : null;
                BaseBundle baseBundle15 = seminarArgs2.bundle.get();
                String valueOf13 = String.valueOf(baseBundle15 != null ? baseBundle15.getString("profile_pic_urls_cultural_inheritors") : null);
                List asList3 = ListUtils.asList((String[]) StringSplitter.split(valueOf13, new String[]{","}).toArray(new String[0]));
                BaseBundle baseBundle16 = seminarArgs2.bundle.get();
                String valueOf14 = String.valueOf(baseBundle16 != null ? baseBundle16.getString("profile_pic_urls_heritage_seekers") : null);
                List asList4 = ListUtils.asList((String[]) StringSplitter.split(valueOf14, new String[]{","}).toArray(new String[0]));
                BaseBundle baseBundle17 = seminarArgs2.bundle.get();
                boolean z = baseBundle17 != null ? baseBundle17.getBoolean("has_rated") : false;
                BaseBundle baseBundle18 = seminarArgs2.bundle.get();
                int i2 = baseBundle18 != null ? baseBundle18.getInt("rating") : -1;
                BaseBundle baseBundle19 = seminarArgs2.bundle.get();
                String valueOf15 = String.valueOf(baseBundle19 != null ? baseBundle19.getString("feedback") : null);
                BaseBundle baseBundle20 = seminarArgs2.bundle.get();
                int i3 = baseBundle20 != null ? baseBundle20.getInt("rating_id") : -1;
                List asList5 = ListUtils.asList(strArr3);
                localDate2.getClass();
                localTime2.getClass();
                // The end time is always the start time plus 30 minutes. For example, 14:45 gives
                // 15:15. Because `LocalTime` wraps around, 23:45 gives 00:15.
                LocalTime plusMinutes = localTime2.plusMinutes(30L);
                plusMinutes.getClass();
                List asList6 = ListUtils.asList(strArr2);
                List asList7 = ListUtils.asList(strArr);
                SeminarStatus.Companion.getClass();
                // First status whose value matches the bundle's status, ignoring case
                Iterator it = SeminarStatus.entries.iterator();
                Object found;
                do {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                } while (!((SeminarStatus) found).value.equalsIgnoreCase(valueOf11));
                SeminarStatus seminarStatus = (SeminarStatus) found;
                // A status text that matches no entry, including the "null" text produced for a
                // missing key, becomes `UNKNOWN`.
                if (seminarStatus == null) {
                    seminarStatus = SeminarStatus.UNKNOWN;
                }
                // The lists are passed in a different order from the one they were read in. The
                // constructor's parameter order decides what each position means, so arguments may
                // only be reordered after checking against it.
                LessonDetails seminarInfo = new LessonDetails(i, valueOf, asList6, asList4, asList, asList5, asList2, asList7, asList3, seminarStatus, localDate2, localTime2, plusMinutes, valueOf2, valueOf3, valueOf4, z, i2, valueOf15, i3);
                Object rememberedValue2 = composer2.rememberedValue();
                // These two callbacks are remembered without any `changed` check. Each one is
                // built once, when its slot is empty, and is then kept for as long as the slot
                // exists.
                if (rememberedValue2 == composeKeyHolder) {
                    rememberedValue2 = new ClickCallback((byte) 27);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                ButtonContent buttonContent = (ButtonContent) rememberedValue2;
                Object rememberedValue3 = composer2.rememberedValue();
                if (rememberedValue3 == composeKeyHolder) {
                    rememberedValue3 = new ClickCallback((byte) 28);
                    composer2.updateRememberedValue(rememberedValue3);
                }
                ButtonContent buttonContent2 = (ButtonContent) rememberedValue3;
                // The slot-reading calls from here down must keep their order. Each `changed` or
                // `rememberedValue` call consumes the next slot, and reordering them would pair
                // cached values with the wrong callbacks.
                boolean changed2 = composer2.changed(lessonKey2);
                Object rememberedValue4 = composer2.rememberedValue();
                if (changed2 || rememberedValue4 == composeKeyHolder) {
                    rememberedValue4 = new LessonClickAction(lessonKey2, (byte) 18);
                    composer2.updateRememberedValue(rememberedValue4);
                }
                ButtonContent buttonContent3 = (ButtonContent) rememberedValue4;
                boolean changed3 = composer2.changed(lessonKey2);
                Object rememberedValue5 = composer2.rememberedValue();
                if (changed3 || rememberedValue5 == composeKeyHolder) {
                    rememberedValue5 = new LessonCallback(lessonKey2, (byte) 4);
                    composer2.updateRememberedValue(rememberedValue5);
                }
                BiCallback biCallback = (BiCallback) rememberedValue5;
                // The non-short-circuit `|` makes both `changed` calls run every time. With `||`,
                // the second call would be skipped whenever the first returned true, which would
                // shift the composer's slots. The action is rebuilt when either the controller or
                // the seminar id changes.
                boolean changed4 = composer2.changed(lessonKey2) | composer2.changed(i);
                Object rememberedValue6 = composer2.rememberedValue();
                if (changed4 || rememberedValue6 == composeKeyHolder) {
                    rememberedValue6 = new TranscriptionRequestAction(lessonKey2, i);
                    composer2.updateRememberedValue(rememberedValue6);
                }
                // Hands the assembled details, the five remembered callbacks and the nullable
                // rater flag to the detail screen.
                SeminarDetailScreen.Content(seminarInfo, null, buttonContent, buttonContent2, buttonContent3, biCallback, valueOf12, (ClickAction) rememberedValue6, composer2, 3456, 2);
                return unit;
            case 2:
                MutableState mutableFlag3 = (MutableState) obj6;
                NavHostController lessonKey3 = (NavHostController) obj5;
                AnimatedContentScope screenScope3 = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs3 = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer3 = (Composer) obj3;
                ((Integer) obj4).getClass();
                screenScope3.getClass();
                seminarArgs3.getClass();
                mutableFlag3.setValue(Boolean.FALSE);
                boolean changed5 = composer3.changed(lessonKey3);
                Object rememberedValue7 = composer3.rememberedValue();
                if (changed5 || rememberedValue7 == composeKeyHolder) {
                    rememberedValue7 = new LessonClickAction(lessonKey3, (byte) 10);
                    composer3.updateRememberedValue(rememberedValue7);
                }
                // Branch 2 ignores the bundle contents and shows only the rating sheet with its
                // remembered action.
                SeminarRatingSheet.Sheet(null, (ButtonContent) rememberedValue7, composer3, 0);
                return unit;
            default:
                State listStateHolder = (State) obj6;
                ClickAction clickAction = (ClickAction) obj5;
                PagerScope filterScope = (PagerScope) obj;
                // The pager's page index, which selects the category filter below.
                int intValue = ((Integer) obj2).intValue();
                Composer composer4 = (Composer) obj3;
                ((Integer) obj4).getClass();
                filterScope.getClass();
                // The list is read from `State` during composition, so a new list value recomposes
                // this page with a fresh filter.
                Iterable iterable = (List) listStateHolder.getValue();
                List filtered;
                ArrayList arrayList;
                // Page 0, 1 and 2 each keep only articles whose category is exactly equal to one
                // fixed string. Any other index shows an empty list.
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue != 2) {
                            filtered = EmptyListHolder.INSTANCE;
                        } else {
                            arrayList = new ArrayList();
                            for (Object obj7 : iterable) {
                                // `Strings.areEqual` compares the full string, so an article with
                                // any other category text never appears on this page.
                                if (Strings.areEqual(((Article) obj7).category, "음식")) {
                                    arrayList.add(obj7);
                                }
                            }
                            filtered = arrayList;
                        }
                    } else {
                        arrayList = new ArrayList();
                        for (Object obj8 : iterable) {
                            if (Strings.areEqual(((Article) obj8).category, "민속")) {
                                arrayList.add(obj8);
                            }
                        }
                        filtered = arrayList;
                    }
                } else {
                    arrayList = new ArrayList();
                    for (Object obj9 : iterable) {
                        if (Strings.areEqual(((Article) obj9).category, "역사")) {
                            arrayList.add(obj9);
                        }
                    }
                    filtered = arrayList;
                }
                // The list fills all available space.
                Modifier dispatcher = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                PaddingValues interpolation = LinearInterpolation.create(5, 32.0f);
                // `filtered` is a new list on every composition. The `|` again runs both checks,
                // so both slots stay aligned, and the action is rebuilt when the filtered list or
                // the click action changes.
                boolean changed6 = composer4.changed(filtered) | composer4.changedInstance(clickAction);
                Object rememberedValue8 = composer4.rememberedValue();
                if (changed6 || rememberedValue8 == composeKeyHolder) {
                    // The remembered action carries the filtered list and the outer click action
                    // to the list screen.
                    rememberedValue8 = new CategoryFilterAction(filtered, clickAction, (byte) 1);
                    composer4.updateRememberedValue(rememberedValue8);
                }
                SeminarListScreen.Screen(390, 506, null, null, null, null, (ClickAction) rememberedValue8, composer4, null, dispatcher, interpolation, false);
                return unit;
        }
    }
}
