/*
 * A single two-argument composable body that switches on a byte id fixed at construction, so one
 * class serves 30 different UI fragments. Each call receives a Composer and a changed mask and
 * first asks the composer whether the group must run. If it must, the branch draws a back or
 * options icon, a string-resource label, a cached report icon, or a sample transcript, language or
 * content widget. Those widgets are wired to callbacks remembered in the composition. Every branch
 * returns Unit.
 */
package app.ui;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import app.ui.AlignedTextComposable;
import androidx.compose.ui.graphics.vector.VectorKt;
import app.ui.in1;
import app.ui.SettingsScreenNames.ReportIconCache;
import app.ui.PackedColors;
import app.ui.SinglePathVectorBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.ui.SettingsScreenNames.v12;
import app.ui.SolidPathFill;
import androidx.compose.ui.graphics.vector.PathBuilder;
import app.ui.SettingsScreenNames.ContentLambda;
import app.ui.SettingsScreenNames.CoroutineLauncher;
import com.galtaza.R;

import kotlin.Unit;

public final class SettingsScreenLambda implements in1 {
    /**
     * Chooses the branch in k. Values 0 to 28 have their own case, and any other byte value,
     * including negative ones, falls to the default sample branch.
     */
    public final byte classId;

    public SettingsScreenLambda(byte b) {
        this.classId = b;
    }

    // Each case draws its content unless the composer lets it skip the group.
    @Override
    public final Object k(Object composerArg, Object changedArg) {
        // The id never changes after construction, so each instance always renders the same
        // branch. Every branch repeats the same cast-and-skip check before drawing anything.
        switch (this.classId) {
            case 0: {
                // The composer arrives as an Object and the mask as a boxed Integer; any other
                // argument types would throw ClassCastException at these casts.
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // parametersChanged is false only when the low two bits of changed are exactly 2,
                // and only then may shouldExecute return false. For example, changed = 2 gives (2
                // & 3) != 2 false and flag 0, so a skip is possible; changed = 3 gives true, so
                // the body runs. The low bit is passed as the flags argument.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // A skipped group must still move the composer to its end, so the output
                    // emitted last time stays in place.
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Auto-mirrored arrow-back icon with the content description Back, so it flips
                    // in right-to-left layouts. Case 3 makes the identical call.
                    IconComposable.show(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, 0L, composer, 48, 12);
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Cases 1, 9 and 12 only run the skip check and draw nothing, so instances with
                // these ids render an empty slot.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The label comes from stringResource with the current composer, so it follows
                    // the active configuration's locale. The other label cases repeat this exact
                    // call and change only the resource id.
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.change_profile, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    IconComposable.show(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, 0L, composer, 48, 12);
                    break;
                }
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Label case; only the resource id differs from case 2.
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.current_username, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.new_username, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.current_password, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.new_password, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.confirm_new_password, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.new_email_address, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.email_address, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Options icon from v12.x. Unlike the back icons, it passes PackedColors.WHITE
                    // as an explicit color instead of 0L.
                    IconComposable.show(v12.x(), "Options", null, PackedColors.WHITE, composer, 3120, 4);
                    break;
                }
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Draws an empty string in PackedColors.RED. This is the only label here with
                    // a literal string and an explicit color, instead of a resource and 0L.
                    AlignedTextComposable.text("", null, PackedColors.RED, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066);
                    break;
                }
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // "Filled.Report" icon, built once and then cached.
                    ImageVector reportIcon = ReportIconCache.icon;
                    // ReportIconCache.icon is static, so the path is built the first time any
                    // instance reaches this case and is reused by every later call.
                    if (reportIcon == null) {
                        // The icon is declared as a 24 by 24 square, and every coordinate below
                        // lies inside it.
                        SinglePathVectorBuilder builder = new SinglePathVectorBuilder("Filled.Report", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorKt.getDefaultFillType();
                        SolidPathFill fill = new SolidPathFill(PackedColors.BLACK);
                        PathBuilder path = new PathBuilder();
                        // First subpath: an octagon whose edges run between the 8.27 and 15.73
                        // marks on each side, such as the top edge from (15.73, 3) to (8.27, 3).
                        // The relative 7.46 steps equal 15.73 minus 8.27.
                        path.moveTo(15.73f, 3.0f);
                        path.lineTo(8.27f, 3.0f);
                        path.lineTo(3.0f, 8.27f);
                        path.verticalLineToRelative(7.46f);
                        path.lineTo(8.27f, 21.0f);
                        path.horizontalLineToRelative(7.46f);
                        path.lineTo(21.0f, 15.73f);
                        path.lineTo(21.0f, 8.27f);
                        path.lineTo(15.73f, 3.0f);
                        path.close();
                        // Second subpath: four relative curves of radius 1.3 that start at (12,
                        // 17.3) and pass through (10.7, 16), (12, 14.7) and (13.3, 16) before
                        // returning, tracing a dot centred at (12, 16).
                        path.moveTo(12.0f, 17.3f);
                        path.curveToRelative(-0.72f, 0.0f, -1.3f, -0.58f, -1.3f, -1.3f);
                        path.curveToRelative(0.0f, -0.72f, 0.58f, -1.3f, 1.3f, -1.3f);
                        path.curveToRelative(0.72f, 0.0f, 1.3f, 0.58f, 1.3f, 1.3f);
                        path.curveToRelative(0.0f, 0.72f, -0.58f, 1.3f, -1.3f, 1.3f);
                        path.close();
                        // Third subpath: a bar 2 units wide, from x 11 to 13 and y 7 to 13,
                        // sitting above the dot.
                        path.moveTo(13.0f, 13.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.lineTo(11.0f, 7.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(6.0f);
                        path.close();
                        // All three subpaths are added as one path that shares a single solid
                        // black fill.
                        SinglePathVectorBuilder.addPath(builder, path.getNodes(), 0, fill);
                        reportIcon = builder.build();
                        // The cache is written only after build returns, so a failure while
                        // building leaves it null and the next pass tries again.
                        ReportIconCache.icon = reportIcon;
                    }
                    // No content description is passed, unlike the back and options icons.
                    IconComposable.show(reportIcon, null, null, PackedColors.RED, composer, 3120, 4);
                    break;
                }
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.language, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Case 17 passes a fixed sample segment to launchUtterance. Both of its texts
                    // are long, so the widget has multiline content to lay out.
                    TranscriptSegment utterance = new TranscriptSegment("", "This is a very long sentence that spans multiple lines to see how the text wrapping behaves in the UI component, ensuring readability.", "이것은 텍스트 줄 바꿈이 UI 구성 요소에서 어떻게 작동하는지 확인하기 위해 여러 줄에 걸쳐 있는 매우 긴 문장입니다. 가독성을 보장합니다.", "mixed", 11.0f, 25.0f, "SPEAKER_01", false);
                    // rememberedValue returns Composer.Empty only on the first composition of this
                    // slot. The new CacheConfig is stored there, so later recompositions pass the
                    // same instance instead of a fresh one each time.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new CacheConfig((byte) 25);
                        composer.updateRememberedValue(remembered);
                    }
                    // Each utterance branch remembers a CacheConfig with its own byte: 25 here, 28
                    // in case 28 and 26 in the default branch.
                    CoroutineLauncher.launchUtterance(utterance, (ClickAction) remembered, composer, 48);
                    break;
                }
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // This sample has a null second text, unlike cases 17 and 19. The same text is
                    // also passed separately as the second argument of
                    // launchUtteranceWithCallbacks.
                    TranscriptSegment utterance = new TranscriptSegment("", "Initial transcription.", null, "", 5.0f, 8.0f, "SPEAKER_00", false);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new ClickCallback((byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    ButtonContent clickListener = (ButtonContent) remembered;
                    // Two remember slots are read one after the other, and the composer hands
                    // slots back in call order. Swapping these blocks would make each read return
                    // the other's stored object on recomposition.
                    Object rememberedAction = composer.rememberedValue();
                    if (rememberedAction == Composer.Companion.getEmpty()) {
                        rememberedAction = new CacheConfig((byte) 22);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    // The remembered click listener and the remembered action both outlive
                    // recomposition, so the widget receives stable callback instances.
                    CoroutineLauncher.launchUtteranceWithCallbacks(utterance, "Initial transcription.", clickListener, (ClickAction) rememberedAction, composer, 3504);
                    break;
                }
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Same two-slot pattern as case 18, but the click listener is a
                    // LazyServiceProvider with byte 29 and the action is a CacheConfig with byte
                    // 21.
                    TranscriptSegment utterance = new TranscriptSegment("", "This is a long piece of text that was originally transcribed by the ASR system and might contain some errors that the user wants to correct.", "이것은 ASR 시스템이 원래 전사한 긴 텍스트이며, 사용자가 수정하려는 몇 가지 오류가 포함될 수 있습니다.", "", 12.0f, 20.0f, "SPEAKER_01", false);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new LazyServiceProvider((byte) 29);
                        composer.updateRememberedValue(remembered);
                    }
                    ButtonContent clickListener = (ButtonContent) remembered;
                    Object rememberedAction = composer.rememberedValue();
                    if (rememberedAction == Composer.Companion.getEmpty()) {
                        rememberedAction = new CacheConfig((byte) 21);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    // The text argument repeats the segment's own text, as in case 18.
                    CoroutineLauncher.launchUtteranceWithCallbacks(utterance, "This is a long piece of text that was originally transcribed by the ASR system and might contain some errors that the user wants to correct.", clickListener, (ClickAction) rememberedAction, composer, 3504);
                    break;
                }
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.end_lesson, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.are_you_sure_you_want_to_end_this_lesson_this_action_cannot_be_undone, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.correct_transcription, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.corrected_text, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Object cachedValue = composer.rememberedValue();
                    if (cachedValue == Composer.Companion.getEmpty()) {
                        // The language mode lives in remembered snapshot state that starts at
                        // ENGLISH. Under structural equality, writing a value equal to the current
                        // one does not count as a change.
                        cachedValue = SnapshotStateKt.mutableStateOf(LanguageMode.ENGLISH, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(cachedValue);
                    }
                    // Reading the state's value during composition records the read, so a later
                    // write to this state makes the composer rerun this branch with the new mode.
                    LanguageMode languageMode = (LanguageMode) ((MutableFlag) cachedValue).getValue();
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new CacheConfig((byte) 24);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered CacheConfig with byte 24 is the action handed to the language
                    // widget, and it stays the same instance across recompositions.
                    CoroutineLauncher.launchLanguage(languageMode, (ClickAction) remembered, null, composer, 48, 4);
                    break;
                }
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Object cachedValue = composer.rememberedValue();
                    if (cachedValue == Composer.Companion.getEmpty()) {
                        // Same pattern as case 24, but the state starts at TargetLanguage.NONE.
                        cachedValue = SnapshotStateKt.mutableStateOf(TargetLanguage.NONE, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(cachedValue);
                    }
                    TargetLanguage targetLanguage = (TargetLanguage) ((MutableFlag) cachedValue).getValue();
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new CacheConfig((byte) 23);
                        composer.updateRememberedValue(remembered);
                    }
                    // The action here is the remembered CacheConfig with byte 23.
                    CoroutineLauncher.launchTargetLanguage(targetLanguage, (ClickAction) remembered, null, composer, 48, 4);
                    break;
                }
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The ContentLambda is built on every execution of this branch rather than
                    // remembered, so each recomposition passes a new instance.
                    CoroutineLauncher.launchContent(null, new ContentLambda((byte) 14), composer, 0);
                    break;
                }
            }
            case 27: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.translate, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            }
            case 28: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Short single-text sample with a null second text; otherwise the same flow as
                    // case 17.
                    TranscriptSegment utterance = new TranscriptSegment("", "This is an English sentence.", null, "", 0.0f, 3.0f, "SPEAKER_00", false);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new CacheConfig((byte) 28);
                        composer.updateRememberedValue(remembered);
                    }
                    CoroutineLauncher.launchUtterance(utterance, (ClickAction) remembered, composer, 48);
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Reached for ids 29 and above and for every negative id. The sample's second
                    // text is Hello, how are you?
                    TranscriptSegment utterance = new TranscriptSegment("", "안녕하세요, 잘 지내세요?", "Hello, how are you?", "", 3.1f, 6.5f, "SPEAKER_01", false);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new CacheConfig((byte) 26);
                        composer.updateRememberedValue(remembered);
                    }
                    CoroutineLauncher.launchUtterance(utterance, (ClickAction) remembered, composer, 48);
                    break;
                }
            }
        }
        // Every branch, skipped or not, breaks out to this line, so callers always get Unit.
        return Unit.INSTANCE;
    }
}
