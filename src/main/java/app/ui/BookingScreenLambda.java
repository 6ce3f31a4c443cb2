/*
 * Holds thirty small content bodies behind one in1 entry point, k, and picks one by the byte
 * classId fixed at construction. Every body casts its first argument to bo1 and its second to
 * Integer flags. It passes flags & 1 and whether flags & 3 differs from 2 to P, then either emits
 * its content or calls S. Most bodies emit one string-resource text through AlignedTextComposable.text or one icon
 * through IconComposable.show. A few reuse objects kept through M and i0, or build an icon once and cache it in
 * ArrowBackIconCache.icon, and every path returns Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import app.ui.AlignedTextComposable;
import androidx.compose.ui.graphics.vector.VectorKt;
import app.ui.in1;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.PackedColors;
import app.ui.SinglePathVectorBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.sm1;
import app.ui.um1;
import androidx.compose.material3.ColorSchemeKt;
import app.ui.wi;
import app.ui.SolidPathFill;
import androidx.compose.ui.graphics.vector.PathBuilder;
import com.galtaza.R;

import kotlin.Unit;

/* Several composable content lambdas in one class; classId selects the one that runs. */
public final class BookingScreenLambda implements in1 {
    /**
     * Set once in the constructor and never changed, so an instance always runs the same switch
     * branch. Values 0 to 28 select their own case, and every other byte value, negatives
     * included, falls to default.
     */
    public final byte classId;

    /**
     * Accepts any byte without checking. An id outside 0 to 28 is not rejected; it runs the
     * default branch.
     */
    public BookingScreenLambda(byte id) {
        this.classId = id;
    }

    /**
     * Dispatches on classId. In every branch obj must be a bo1 and obj2 an Integer, or the casts
     * throw ClassCastException. A null obj2 throws NullPointerException when it is unboxed to int.
     */
    @Override
    public final Object k(Object obj, Object obj2) {
        // Composer.Empty is the sentinel that M() results are compared against by identity. Only
        // when M() returns exactly this instance is a new object built and passed to i0.
        Object empty = Composer.Companion.getEmpty();
        Object unit = Unit.INSTANCE;
        // z is never reassigned, so every (flags & 3) != 2 ? true : z below reduces to (flags & 3)
        // != 2.
        boolean z = false;
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // Worked values: flags 2 gives P(0, false), flags 3 gives P(1, true), flags 0
                // gives P(0, true), and flags 6 gives P(0, false), because only the low two bits
                // are compared. When P returns false the branch skips its content and calls S
                // instead.
                if (composer.shouldExecute((flags & 3) != 2 ? true : z, flags & 1)) {
                    // A fixed TranscriptSegment is built on every run of this branch. It has an
                    // empty first field, two text fields, the code en, the floats 7.0f and 10.2f,
                    // a speaker label and true.
                    TranscriptSegment mockSegment = new TranscriptSegment("", "This text was corrected by the user.", "\uc774 \ud14d\uc2a4\ud2b8\ub294 \uc0ac\uc6a9\uc790\uac00 \uc218\uc815\ud588\uc2b5\ub2c8\ub2e4.", "en", 7.0f, 10.2f, "SPEAKER_00", true);
                    // When M() yields the sentinel, a CacheConfig with id 27 is created and handed
                    // to i0. Otherwise the object M() returned is used as it is.
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        remembered = new CacheConfig((byte) 27);
                        composer.updateRememberedValue(remembered);
                    }
                    // The kept object must be a um1, or the cast fails. The int 48 is passed to
                    // ResultUtils.launch unchanged.
                    ResultUtils.launch(mockSegment, (um1) remembered, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                if (composer2.shouldExecute((flags2 & 3) != 2 ? true : z, flags2 & 1)) {
                    // The text comes from R.string.my_booked_lessons, resolved through stringResource with
                    // the same bo1. The other arguments are defaults plus 131070, a constant
                    // shared by every string-resource text branch.
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.my_booked_lessons, composer2, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                if (composer3.shouldExecute((flags3 & 3) != 2 ? true : z, flags3 & 1)) {
                    // HeaderSlots.title goes in the first slot and HeaderSlots.trailing in the
                    // fourth, with 3078 and 246 as the trailing ints. Case 22 uses the same call
                    // shape with other slots and the ints 390 and 250.
                    wi.a(HeaderSlots.title, null, null, HeaderSlots.trailing, 0.0f, null, null, composer3, 3078, 246);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int flags4 = (Integer) obj2;
                if (composer4.shouldExecute((flags4 & 3) != 2 ? true : z, flags4 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.korean_culture_quiz, composer4, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int flags5 = (Integer) obj2;
                if (composer5.shouldExecute((flags5 & 3) != 2 ? true : z, flags5 & 1)) {
                    // Unlike the string-resource branches, the text here is a literal. The
                    // fourteenth argument is field h of the kx4 read through j(LocalTypography), and the
                    // call passes 6 and 65534 where those branches pass 0 and 131070.
                    AlignedTextComposable.text("举报违规内容", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer5.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer5, 6, 0, 65534);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                int flags6 = (Integer) obj2;
                if (composer6.shouldExecute((flags6 & 3) != 2 ? true : z, flags6 & 1)) {
                    // ArrowBackIconCache.icon is a static cache. On first use it is null, so the icon is built and
                    // stored; later runs find it set, skip the build and reuse the same instance.
                    ImageVector binaryEvaluator = ArrowBackIconCache.icon;
                    if (binaryEvaluator == null) {
                        SinglePathVectorBuilder builder = new SinglePathVectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = VectorKt.getDefaultFillType();
                        SolidPathFill solidColor = new SolidPathFill(PackedColors.BLACK);
                        // The path calls run on pathBuilder in this order. Its nodes are then
                        // added to builder together with the SolidPathFill that wraps PackedColors.BLACK. builder.build() is
                        // called only after that add, and its result is what gets cached.
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.moveTo(20.0f, 11.0f);
                        pathBuilder.horizontalLineTo(7.83f);
                        pathBuilder.lineToRelative(5.59f, -5.59f);
                        pathBuilder.lineTo(12.0f, 4.0f);
                        pathBuilder.lineToRelative(-8.0f, 8.0f);
                        pathBuilder.lineToRelative(8.0f, 8.0f);
                        pathBuilder.lineToRelative(1.41f, -1.41f);
                        pathBuilder.lineTo(7.83f, 13.0f);
                        pathBuilder.horizontalLineTo(20.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.close();
                        SinglePathVectorBuilder.addPath(builder, pathBuilder.getNodes(), 0, solidColor);
                        binaryEvaluator = builder.build();
                        ArrowBackIconCache.icon = binaryEvaluator;
                    }
                    // Draws the cached or freshly built icon with a literal description and the
                    // ints 48 and 12. These are the same trailing ints that the Back branches 17
                    // and 27 use.
                    IconComposable.show(binaryEvaluator, "返回", null, 0L, composer6, 48, 12);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                int flags7 = (Integer) obj2;
                if (composer7.shouldExecute((flags7 & 3) != 2 ? true : z, flags7 & 1)) {
                    // Literal text with the pair 6 and 131070. Unlike case 4, nothing is passed in
                    // the fourteenth slot.
                    AlignedTextComposable.text("请详细描述违规情况，以便我们核实...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                int flags8 = (Integer) obj2;
                if (composer8.shouldExecute((flags8 & 3) != 2 ? true : z, flags8 & 1)) {
                    // Two kept objects are read one after the other, each with its own sentinel
                    // check: first ClickCallback id 1, then id 2. Both must be sm1 to pass the
                    // casts.
                    Object firstRemembered = composer8.rememberedValue();
                    if (firstRemembered == empty) {
                        firstRemembered = new ClickCallback((byte) 1);
                        composer8.updateRememberedValue(firstRemembered);
                    }
                    sm1 buttonContent = (sm1) firstRemembered;
                    Object secondRemembered = composer8.rememberedValue();
                    if (secondRemembered == empty) {
                        secondRemembered = new ClickCallback((byte) 2);
                        composer8.updateRememberedValue(secondRemembered);
                    }
                    // showDialog receives 432 and 1, then the two callbacks in the order they were
                    // read, then the bo1 and null.
                    UnionKt.showDialog(432, 1, buttonContent, (sm1) secondRemembered, composer8, null);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                int flags9 = (Integer) obj2;
                if (composer9.shouldExecute((flags9 & 3) != 2 ? true : z, flags9 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.booked_lesson, composer9, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) obj;
                int flags10 = (Integer) obj2;
                if (composer10.shouldExecute((flags10 & 3) != 2 ? true : z, flags10 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.transcription_not_found_tap_to_refresh, composer10, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 131070);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) obj;
                int flags11 = (Integer) obj2;
                if (composer11.shouldExecute((flags11 & 3) != 2 ? true : z, flags11 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.tell_us_about_your_experience, composer11, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) obj;
                int flags12 = (Integer) obj2;
                if (composer12.shouldExecute((flags12 & 3) != 2 ? true : z, flags12 & 1)) {
                    // Uses the same icon as case 12 with a different description. It passes field
                    // s of the ud0 read through j(LocalColorScheme) in place of 0L, and 4 in place of 12.
                    IconComposable.show(SettingsHeaderKt.getAccessibleTranscriptionIcon(), "Check Transcription Status", null, ChatScreensJoins.onSurfaceVariant(composer12, 0), composer12, 48, 4);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                Composer composer13 = (Composer) obj;
                int flags13 = (Integer) obj2;
                if (composer13.shouldExecute((flags13 & 3) != 2 ? true : z, flags13 & 1)) {
                    IconComposable.show(SettingsHeaderKt.getAccessibleTranscriptionIcon(), "View Transcription History", null, 0L, composer13, 48, 12);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                Composer composer14 = (Composer) obj;
                int flags14 = (Integer) obj2;
                if (composer14.shouldExecute((flags14 & 3) != 2 ? true : z, flags14 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.dialog_meeting_details, composer14, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 131070);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                Composer composer15 = (Composer) obj;
                int flags15 = (Integer) obj2;
                if (composer15.shouldExecute((flags15 & 3) != 2 ? true : z, flags15 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.dialog_topic, composer15, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 131070);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                Composer composer16 = (Composer) obj;
                int flags16 = (Integer) obj2;
                if (composer16.shouldExecute((flags16 & 3) != 2 ? true : z, flags16 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.dialog_details, composer16, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 131070);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            case 16:
                Composer composer17 = (Composer) obj;
                int flags17 = (Integer) obj2;
                if (composer17.shouldExecute((flags17 & 3) != 2 ? true : z, flags17 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.dialog_notes, composer17, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 131070);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            case 17:
                Composer composer18 = (Composer) obj;
                int flags18 = (Integer) obj2;
                if (composer18.shouldExecute((flags18 & 3) != 2 ? true : z, flags18 & 1)) {
                    // Cases 17 and 27 make identical calls, so changing the icon or description in
                    // one leaves the other as it is.
                    IconComposable.show(SettingsHeaderKt.getBackIcon(), "Back", null, 0L, composer18, 48, 12);
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            case 18:
                Composer composer19 = (Composer) obj;
                int flags19 = (Integer) obj2;
                if (composer19.shouldExecute((flags19 & 3) != 2 ? true : z, flags19 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.rate_your_lesson_dialog, composer19, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 131070);
                } else {
                    composer19.skipToGroupEnd();
                }
                return unit;
            case 19:
                Composer composer20 = (Composer) obj;
                int flags20 = (Integer) obj2;
                if (composer20.shouldExecute((flags20 & 3) != 2 ? true : z, flags20 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.optional_feedback, composer20, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 131070);
                } else {
                    composer20.skipToGroupEnd();
                }
                return unit;
            case 20:
                Composer composer21 = (Composer) obj;
                int flags21 = (Integer) obj2;
                if (composer21.shouldExecute((flags21 & 3) != 2 ? true : z, flags21 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.set_available_timeslots_next_7_days, composer21, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 131070);
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            case 21:
                Composer composer22 = (Composer) obj;
                int flags22 = (Integer) obj2;
                // Emits nothing of its own when P returns true. The only work in this branch is
                // calling S when P returns false.
                if (!composer22.shouldExecute((flags22 & 3) != 2 ? true : z, flags22 & 1)) {
                    composer22.skipToGroupEnd();
                }
                return unit;
            case 22:
                Composer composer23 = (Composer) obj;
                int flags23 = (Integer) obj2;
                if (composer23.shouldExecute((flags23 & 3) != 2 ? true : z, flags23 & 1)) {
                    // SettingsHeaderKt.headerTitle goes in the first slot and headerLeading in the
                    // third, which case 2 leaves null. The ints 390 and 250 differ from case 2's
                    // 3078 and 246.
                    wi.a(SettingsHeaderKt.headerTitle, null, SettingsHeaderKt.headerLeading, null, 0.0f, null, null, composer23, 390, 250);
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            case 23:
                Composer composer24 = (Composer) obj;
                int flags24 = (Integer) obj2;
                if (composer24.shouldExecute((flags24 & 3) != 2 ? true : z, flags24 & 1)) {
                    // Shows the same confirm_cancellation text as case 26, through an identical
                    // call.
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.confirm_cancellation, composer24, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 131070);
                } else {
                    composer24.skipToGroupEnd();
                }
                return unit;
            case 24:
                Composer composer25 = (Composer) obj;
                int flags25 = (Integer) obj2;
                if (composer25.shouldExecute((flags25 & 3) != 2 ? true : z, flags25 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.book_lessons_next_7_days, composer25, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 131070);
                } else {
                    composer25.skipToGroupEnd();
                }
                return unit;
            case 25:
                Composer composer26 = (Composer) obj;
                int flags26 = (Integer) obj2;
                if (composer26.shouldExecute((flags26 & 3) != 2 ? true : z, flags26 & 1)) {
                    // Uses NavigationIcons.back and passes 54, where cases 17 and 27 use
                    // SettingsHeaderKt.getBackIcon() and pass 48.
                    IconComposable.show(NavigationIcons.back, "Back", null, 0L, composer26, 54, 12);
                } else {
                    composer26.skipToGroupEnd();
                }
                return unit;
            case 26:
                Composer composer27 = (Composer) obj;
                int flags27 = (Integer) obj2;
                if (composer27.shouldExecute((flags27 & 3) != 2 ? true : z, flags27 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.confirm_cancellation, composer27, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 131070);
                } else {
                    composer27.skipToGroupEnd();
                }
                return unit;
            case 27:
                Composer composer28 = (Composer) obj;
                int flags28 = (Integer) obj2;
                if (composer28.shouldExecute((flags28 & 3) != 2 ? true : z, flags28 & 1)) {
                    IconComposable.show(SettingsHeaderKt.getBackIcon(), "Back", null, 0L, composer28, 48, 12);
                } else {
                    composer28.skipToGroupEnd();
                }
                return unit;
            case 28:
                Composer composer29 = (Composer) obj;
                int flags29 = (Integer) obj2;
                if (composer29.shouldExecute((flags29 & 3) != 2 ? true : z, flags29 & 1)) {
                    // The icon comes from Flags.getMoreOptions() and is drawn with the same 48 and
                    // 12 ints as the Back branches.
                    IconComposable.show(Flags.getMoreOptions(), "More options", null, 0L, composer29, 48, 12);
                } else {
                    composer29.skipToGroupEnd();
                }
                return unit;
            // Reached for classId 29 and for any other id outside 0 to 28. Adding a new case
            // number above 28 would therefore take ids away from this branch.
            default:
                Composer composer30 = (Composer) obj;
                int flags30 = (Integer) obj2;
                if (composer30.shouldExecute((flags30 & 3) != 2 ? true : z, flags30 & 1)) {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.create_new_speaker, composer30, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 0, 0, 131070);
                } else {
                    composer30.skipToGroupEnd();
                }
                return unit;
        }
    }
}
