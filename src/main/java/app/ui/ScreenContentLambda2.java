/*
 * Composable lambda body whose kind selects one of four screens. Kinds 0 and 1 each render one day
 * of a list. Each day is a full-width column node with a localized full-date title and an hour
 * grid. The grid runs to 23:00, starting at the current hour on the first day and at midnight on
 * later days, and gets remembered item and click actions. Kind 2 renders preference content with a
 * remembered callback. Any other kind renders an accent screen whose name comes from the
 * navigation arguments. Kind 2 and the default branch both write false to the shared MutableState
 * on every call.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public final class ScreenContentLambda2 implements ActionHandler {

    /**
     * Selects the branch in invoke; each branch casts the four object fields to different types.
     */
    public final byte kind;
    public final MutableState scrollState;
    public final Object modifier;
    public final Object item;
    public final Object accent;

    /**
     * Stores the state, modifier, item and accent in the same fields as the other constructor;
     * only the parameter order and declared types differ.
     */
    public ScreenContentLambda2(MutableState scrollState, Modifier modifier, Object item, Object accent, byte kind) {
        this.kind = kind;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.item = item;
        this.accent = accent;
    }

    /**
     * Used where the modifier and item come first and both state arguments are MutableState; the
     * accent field receives the second state.
     */
    public ScreenContentLambda2(Object modifier, Object item, MutableState scrollState, MutableState accent, byte kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.item = item;
        this.scrollState = scrollState;
        this.accent = accent;
    }

    @Override
    public final Object invoke(Object scopeArg, Object valueArg, Object composerArg, Object flagsArg) {
        byte caseKind = this.kind;
        // Shared values are read once before the switch; empty is the composer's marker for a slot
        // that has never been remembered.
        Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
        Modifier.Companion companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        Object accentValue = this.accent;
        Object itemValue = this.item;
        Object modifierValue = this.modifier;
        MutableState mutableState = this.scrollState;
        switch (caseKind) {
            case 0:
                SuccessState success = (SuccessState) modifierValue;
                ScheduleViewModel viewModel = (ScheduleViewModel) itemValue;
                MutableState clickState = (MutableState) accentValue;
                // valueArg is the item's index in success.data, so it must be within that list's
                // bounds.
                int intValue = (Integer) valueArg;
                Composer composer = (Composer) composerArg;
                ScheduleItem scheduleItem = (ScheduleItem) ((List) success.data).get(intValue);
                Modifier fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                Modifier padded = Paddings.padding(fill, 0.0f, 8.0f, 0.0f, 0.0f, 13);
                // These values feed the column node below: its measure policy, composition locals,
                // key hash and the modifier resolved against this composer.
                MeasurePolicy policy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(), composer, 0);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = LayoutHelper.materialize(composer, padded);
                NodeFactory constructor = NodeOps.constructor;
                // Creates the node when the composer is inserting new content and reuses the
                // existing node otherwise; the matching endNode call closes it after the grid.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                // Applies the measure policy, locals, key hash, reuse hook and modifier to the
                // node before the heading text and grid are emitted into it.
                LocalProvider.set(NodeOps.setMeasurePolicy, composer, policy);
                LocalProvider.set(NodeOps.setLocals, composer, locals);
                Integer valueOf = hashCode;
                LocalProvider.set(NodeOps.setKeyHash, composer, valueOf);
                LocalProvider.init(NodeOps.applyReuse, composer);
                LocalProvider.set(NodeOps.setModifier, composer, materialized);
                // Formats the date in the locale's FULL style as the day heading.
                String format = scheduleItem.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL));
                TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                TextComposable.text(format, Paddings.paddingSymmetric(AppDispatchers.fillWidth(companion, 1.0f), 16.0f, 8.0f), 0L, 0L, null, null, 0L, new TextShadowFactory(3), 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 65020);
                // The first day starts at the current hour, later days at midnight
                LocalTime startTime = intValue == 0 ? LocalTime.now().truncatedTo(ChronoUnit.HOURS) : LocalTime.of(0, 0);
                // Example: at 14:37, index 0 shows 14:00 to 23:00 and index 1 shows 00:00 to
                // 23:00.
                LocalTime endTime = LocalTime.of(23, 0);
                LocalDate date = scheduleItem.date;
                Set openHours = scheduleItem.openHours;
                Set closedHours = scheduleItem.closedHours;
                Set pendingHours = scheduleItem.pendingHours;
                Set takenHours = scheduleItem.takenHours;
                // The item action is rebuilt when the view model or the day changes, so the
                // callback follows the current day.
                boolean itemChanged = composer.changed(viewModel) | composer.changed(scheduleItem);
                // Remembered slots are read by position, so these calls must stay in this order on
                // every composition.
                Object itemAction = composer.rememberedValue();
                if (itemChanged || itemAction == empty) {
                    itemAction = new ScheduleItemAction(viewModel, scheduleItem, (byte) 5);
                    composer.updateRememberedValue(itemAction);
                }
                UiAction onItem = (UiAction) itemAction;
                // The click action is keyed on nothing, so it is created once when the slot is
                // empty and then kept; it is built from the shared state and this row's click
                // state.
                Object clickAction = composer.rememberedValue();
                if (clickAction == empty) {
                    clickAction = new ScheduleClickAction(mutableState, clickState, (byte) 17);
                    composer.updateRememberedValue(clickAction);
                }
                // The grid receives the day, the four hour sets and both actions, plus the hour
                // window computed above.
                ScheduleGrid.show(fill, date, pendingHours, openHours, closedHours, takenHours, onItem, (UiAction) clickAction,
                        0.0f, 0.0f, startTime, endTime, composer, 12582918, 768);
                // Closes the node opened by startReusableNode.
                composer.endNode();
                break;
            case 1:
                List list2 = (List) modifierValue;
                AppViewModel appViewModel = (AppViewModel) itemValue;
                MutableState clickState2 = (MutableState) accentValue;
                int intValue22 = (Integer) valueArg;
                Composer composer2 = (Composer) composerArg;
                // Same layout as kind 0, but the day comes from a plain list of booking items and
                // the grid is LessonLayout with six hour sets.
                BookingItem bookingItem = (BookingItem) list2.get(intValue22);
                Modifier fill2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                Modifier padded2 = Paddings.padding(fill2, 0.0f, 8.0f, 0.0f, 0.0f, 13);
                MeasurePolicy policy2 = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(), composer2, 0);
                int hashCode2 = Long.hashCode(composer2.getCompositeKeyHashCode());
                CompositionLocalMap locals2 = composer2.getCurrentCompositionLocalMap();
                Modifier materialized2 = LayoutHelper.materialize(composer2, padded2);
                NodeFactory constructor2 = NodeOps.constructor;
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(constructor2);
                } else {
                    composer2.useNode();
                }
                LocalProvider.set(NodeOps.setMeasurePolicy, composer2, policy2);
                LocalProvider.set(NodeOps.setLocals, composer2, locals2);
                Integer valueOf2 = hashCode2;
                LocalProvider.set(NodeOps.setKeyHash, composer2, valueOf2);
                LocalProvider.init(NodeOps.applyReuse, composer2);
                LocalProvider.set(NodeOps.setModifier, composer2, materialized2);
                String format2 = bookingItem.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL));
                TextStyle textStyle2 = ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                TextComposable.text(format2, Paddings.paddingSymmetric(AppDispatchers.fillWidth(companion, 1.0f), 16.0f, 8.0f), 0L, 0L, null, null, 0L, new TextShadowFactory(3), 0L, 0, false, 0, 0, textStyle2, composer2, 48, 0, 65020);
                LocalTime startTime2;
                // Uses the same hour window as kind 0: index 0 starts at the current hour,
                // truncated, and later indexes start at midnight.
                if (intValue22 == 0) {
                    startTime2 = LocalTime.now().truncatedTo(ChronoUnit.HOURS);
                } else {
                    startTime2 = LocalTime.of(0, 0);
                }
                LocalTime endTime2 = LocalTime.of(23, 0);
                LocalDate date2 = bookingItem.date;
                Set highlightedHours = bookingItem.highlightedHours;
                Set reservedHours = bookingItem.reservedHours;
                Set openHours2 = bookingItem.openHours;
                Set pendingHours2 = bookingItem.pendingHours;
                Set closedHours2 = bookingItem.closedHours;
                Set takenHours2 = bookingItem.takenHours;
                // Keyed on the app view model and the booking item, like the item action in kind
                // 0.
                boolean itemChanged2 = composer2.changed(appViewModel) | composer2.changed(bookingItem);
                Object itemAction2 = composer2.rememberedValue();
                if (itemChanged2 || itemAction2 == empty) {
                    itemAction2 = new ScheduleItemAction(appViewModel, bookingItem, (byte) 7);
                    composer2.updateRememberedValue(itemAction2);
                }
                UiAction onItem2 = (UiAction) itemAction2;
                Object clickAction2 = composer2.rememberedValue();
                // Kept across recompositions once created, with the shared state and this row's
                // click state.
                if (clickAction2 == empty) {
                    clickAction2 = new ScheduleClickAction(mutableState, clickState2, (byte) 18);
                    composer2.updateRememberedValue(clickAction2);
                }
                LessonLayout.show(fill2, date2, highlightedHours, takenHours2, openHours2, pendingHours2, closedHours2, reservedHours, onItem2, (UiAction) clickAction2,
                        0.0f, 0.0f, startTime2, endTime2, composer2, 805306374);
                composer2.endNode();
                break;
            case 2:
                Modifier content = (Modifier) modifierValue;
                SharedPreferences perPrefs = (SharedPreferences) itemValue;
                NavHostController placeholder = (NavHostController) accentValue;
                Composer composer3 = (Composer) composerArg;
                // Writes false into the shared MutableState each time this branch runs.
                mutableState.setValue(false);
                // The preference callback is rebuilt when either the preferences or the navigation
                // controller change.
                boolean z = composer3.changed(perPrefs) | composer3.changed(placeholder);
                Object preferenceAction = composer3.rememberedValue();
                if (z || preferenceAction == empty) {
                    preferenceAction = new PreferenceCallback(perPrefs, placeholder, (byte) 19);
                    composer3.updateRememberedValue(preferenceAction);
                }
                // The callback is passed as the button content of ContentLayout.
                ContentLayout.content(content, (ButtonContent) preferenceAction, composer3, 0);
                break;
            default:
                Modifier content2 = (Modifier) modifierValue;
                NavHostController placeholder2 = (NavHostController) itemValue;
                Context context = (Context) accentValue;
                // Here valueArg is this destination's NavBackStackEntry, wrapped so its arguments
                // can be read.
                SeminarArgs destination2 = new SeminarArgs((NavBackStackEntry) valueArg);
                Composer composer4 = (Composer) composerArg;
                mutableState.setValue(false);
                BaseBundle bundle = destination2.arguments.toBundle();
                String accentName;
                // A missing bundle and a missing accent key both fall back to an empty name.
                if (bundle == null || (accentName = bundle.getString("accent")) == null) {
                    accentName = "";
                }
                boolean navigatorChanged = composer4.changed(placeholder2);
                Object navigateUp = composer4.rememberedValue();
                if (navigatorChanged || navigateUp == empty) {
                    // A bound reference to navigateUp on the controller, rebuilt only when the
                    // controller changes.
                    navigateUp = new NavigateUpFunction(0, placeholder2, NavHostController.class, "navigateUp", "navigateUp()Z", 8);
                    composer4.updateRememberedValue(navigateUp);
                }
                ButtonContent onBack = (ButtonContent) navigateUp;
                // The context callback depends on both the context and the controller, so a change
                // to either one replaces it.
                boolean z2 = composer4.changed(context) | composer4.changed(placeholder2);
                Object contextAction = composer4.rememberedValue();
                if (z2 || contextAction == empty) {
                    contextAction = new ContextCallback(context, placeholder2, (byte) 0);
                    composer4.updateRememberedValue(contextAction);
                }
                // Shows the accent screen with the back action, the accent name and the context
                // callback.
                AccentScreen.show(content2, onBack, accentName, (UiAction) contextAction, null, composer4, 0);
                break;
        }
        // Every branch returns Unit; the result carries no data.
        return unit;
    }
}
