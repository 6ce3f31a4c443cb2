/*
 * Draws one of two screen fragments, picked by the variant byte that each constructor fixes: 0 for
 * an article hero header, 1 for a transcription status area with a dialog and tooltips. The shared
 * fields hold different things per variant, so each branch casts them back to what its constructor
 * took. The hero branch builds a layout node for a full-width box 380 high. It fills that box with
 * a crossfading backdrop, a dark gradient, the title and an audio button wired to the view model.
 * The status branch may open a dialog, remembers an event flow, a coroutine scope and tooltip
 * state, then shows a tooltip chosen by the current transcription status. Both branches depend on
 * the composer's remembered slots being read in the same order on every pass.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.ScreenContentNames.CallableReference;
import app.ui.ScreenContentNames.TextShadow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.Typography;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import app.ui.ScreenContentNames.TypographyTokens;
import app.ui.ScreenContentNames.BoxLayout;
import app.ui.ScreenContentNames.CollectionUtilsKt;
import app.ui.ScreenContentNames.ContentLayout;
import app.ui.ScreenContentNames.ComposableLambdaFactory;
import app.ui.ScreenContentNames.ColorValue;
import app.ui.ScreenContentNames.GradientBrush;
import app.ui.ScreenContentNames.TextStyleSpec;
import app.ui.ScreenContentNames.FontWeights;
import app.ui.ScreenContentNames.LocalTextStyle;
import app.ui.ScreenContentNames.CompositionLocals;
import app.ui.ScreenContentNames.ScreenDensity;
import app.ui.ScreenContentNames.TextComposables;
import app.ui.ScreenContentNames.UiHelpers;
import app.ui.ScreenContentNames.MethodReference;
import app.ui.ScreenContentNames.HashUtils;
import app.ui.ScreenContentNames.Closeables;
import app.ui.ScreenContentNames.CoroutineLauncher;
import app.ui.ScreenContentNames.Tooltips;
import app.ui.ScreenContentNames.ComposableLambdas;
import app.ui.ScreenContentNames.ContinuationWorker;
import app.ui.ScreenContentNames.ContentLambda;
import app.ui.ScreenContentNames.ArticleLambda;
import app.ui.ScreenContentNames.TextLambda;
import app.ui.ScreenContentNames.TooltipContent;
import app.ui.TooltipPositionProvider;
import com.galtaza.R;

import java.util.List;

public final class ScreenContent implements ComposableContent {
    /**
     * 0 from the article constructor, 1 from the status constructor; invoke switches on it.
     */
    public final byte variant;
    /**
     * An Article in variant 0, the Boolean shown flag in variant 1.
     */
    public final Object subject;
    /**
     * The VoiceSettingsViewModel in variant 0, the ClickAction in variant 1.
     */
    public final Object handler;
    /**
     * The backdrop URL in variant 0; the LessonDetails of the lesson in variant 1.
     */
    public final MutableFlag primaryState;
    /**
     * NarrationUiState in variant 0; the state the dialog's dismiss handler is built over in
     * variant 1.
     */
    public final MutableFlag secondaryState;
    /**
     * NetworkStatus in variant 0; the state passed to the dialog content in variant 1.
     */
    public final MutableFlag tertiaryState;
    /**
     * A ContentConfig whose isPlaying drives the button in variant 0; the TranscriptionStatus in
     * variant 1.
     */
    public final MutableFlag statusState;
    /**
     * DisplayMode in variant 0; in variant 1 a Boolean that gates the ready tooltip.
     */
    public final MutableFlag modeState;
    /**
     * A MutableFlag captured by the two button handlers in variant 0; the VoiceUploadRequest in
     * variant 1.
     */
    public final Object extra;

    public ScreenContent(Article article, VoiceSettingsViewModel viewModel, MutableFlag primaryState, MutableFlag secondaryState, MutableFlag tertiaryState, MutableFlag statusState, MutableFlag modeState, MutableFlag extra) {
        this.variant = 0;
        this.subject = article;
        this.handler = viewModel;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.statusState = statusState;
        this.modeState = modeState;
        this.extra = extra;
    }

    /**
     * The receiver is not read by either branch; only the composer and the changed flags are used.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        byte variant = this.variant;
        Unit result = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        Object extra = this.extra;
        StateHolder modeState = this.modeState;
        Object handler = this.handler;
        StateHolder statusState = this.statusState;
        MutableFlag tertiaryState = this.tertiaryState;
        MutableFlag secondaryState = this.secondaryState;
        Object subject = this.subject;
        switch (variant) {
            case 0: {
                Article article = (Article) subject;
                VoiceSettingsViewModel viewModel = (VoiceSettingsViewModel) handler;
                MutableFlag extraState = (MutableFlag) extra;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Skips only when changed & 0x11 is 16, that is bit 16 set and bit 0 clear;
                // changed 17 masks to 17 and runs.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    Modifier boxModifier = AppDispatchers.height(AppDispatchers.fillMaxWidth(modifier, 1.0f), 380.0f);
                    MeasurePolicy measurePolicy = BoxLayout.measurePolicy(TypographyTokens.TOP_START, false);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materializeModifier(composer, boxModifier);
                    CompositionKey constructor = ThemeKeyHolder.CONSTRUCTOR;
                    // The node is created on first insertion and reused afterwards. Its measure
                    // policy, locals, key hash and modifier are then written, and every call up to
                    // endNode below becomes a child of this box.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.set(ThemeKeyHolder.SET_MEASURE_POLICY, composer, measurePolicy);
                    LocalProvider.set(ThemeKeyHolder.SET_LOCALS, composer, localMap);
                    Integer boxedHash = keyHash;
                    LocalProvider.set(ThemeKeyHolder.SET_KEY_HASH, composer, boxedHash);
                    LocalProvider.apply(ThemeKeyHolder.APPLY_KEY_HASH, composer);
                    LocalProvider.set(ThemeKeyHolder.SET_MODIFIER, composer, materialized);
                    // The backdrop URL from primaryState is the crossfade target, so a new URL
                    // animates to the next image over a tween of 600.
                    String backdropUrl = (String) this.primaryState.getValue();
                    AnimationSpec animationSpec = CollectionUtilsKt.tween(600, 0, null, 6);
                    Modifier fillMaxSize = AppDispatchers.FILL_MAX_SIZE;
                    ContentLayout.crossfade(backdropUrl, fillMaxSize, animationSpec, "HeroBackdropCrossfade",
                            ComposableLambdaFactory.composableLambda(432015529, new ArticleLambda(article, (byte) 0), composer), composer,
                            28080, 0);
                    // Gradient from transparent to black at 0.8 alpha across the whole box; it
                    // comes after the backdrop, so it is drawn over it.
                    ColorValue[] colors = new ColorValue[2];
                    long transparent = ColorValue.TRANSPARENT;
                    ColorValue startColor = new ColorValue(transparent);
                    long black = ColorValue.BLACK;
                    long shaded = ColorValue.copyWithAlpha(black, 0.8f);
                    ColorValue endColor = new ColorValue(shaded);
                    colors[0] = startColor;
                    colors[1] = endColor;
                    List colorList = CollectionUtilsKt.listOf(colors);
                    BoxLayout.box(ComposableLambdaFactory.backgroundBrush(fillMaxSize, new GradientBrush(1142292480L, 2139095040L, colorList)), composer, 6);
                    String title = article.title;
                    // Theme headline style made white and bold with a black shadow.
                    TextStyle style = TextStyleSpec.copyWith(((Typography) composer.consume(LocalTextStyle.CURRENT)).getHeadlineMedium(), ColorValue.WHITE, 0L, FontWeights.BOLD, null, 0L,
                            new TextShadow(black, 4611686019501129728L, 4.0f), 0L, null, 16769018);
                    // The title is aligned to the bottom start, padded, and limited to 0.75 of the
                    // width.
                    TextComposables.text(title, AppDispatchers.fillMaxWidth(LinearInterpolation.paddingEdges(TypographyTokens.align(modifier, TypographyTokens.BOTTOM_START), 16.0f, 0.0f, 80.0f, 20.0f, 2), 0.75f), 0L, 0L, null,
                            null, 0L, null, 0L, 2, false, 2, 0, style, composer, 0, 3120, 55292);
                    // A 48 square at the bottom end, padded 16, on a black background at 0.4
                    // alpha.
                    Modifier buttonModifier = ComposableLambdaFactory.backgroundColor(AppDispatchers.size(LinearInterpolation.padding(TypographyTokens.align(modifier, TypographyTokens.BOTTOM_END), 16.0f), 48.0f), ColorValue.copyWithAlpha(black, 0.4f), Corners.NONE_CORNERS);
                    NarrationUiState narrationUiState = (NarrationUiState) secondaryState.getValue();
                    NetworkStatus networkStatus = (NetworkStatus) tertiaryState.getValue();
                    // Pause and stop references are rebuilt only when the view model instance
                    // changes; each sits in its own slot, so these two remembers must keep this
                    // order.
                    boolean pauseChanged = composer.changedInstance(viewModel);
                    Object pauseValue = composer.rememberedValue();
                    if (pauseChanged || pauseValue == empty) {
                        MethodReference reference = new MethodReference(0, viewModel, AudioPlayback.class, "pauseCurrentAudio", "pauseCurrentAudio()V", 0, (byte) 1);
                        composer.updateRememberedValue(reference);
                        pauseValue = reference;
                    }
                    CallableReference pauseAction = (CallableReference) pauseValue;
                    boolean stopChanged = composer.changedInstance(viewModel);
                    Object stopValue = composer.rememberedValue();
                    if (stopChanged || stopValue == empty) {
                        MethodReference reference = new MethodReference(0, viewModel, AudioPlayback.class, "stopCurrentAudio", "stopCurrentAudio()V", 0, (byte) 2);
                        composer.updateRememberedValue(reference);
                        stopValue = reference;
                    }
                    CallableReference stopAction = (CallableReference) stopValue;
                    // isPlaying from statusState is passed to the button as its active flag.
                    boolean active = ((ContentConfig) statusState.getValue()).isPlaying;
                    DisplayMode displayMode = (DisplayMode) modeState.getValue();
                    // These two handlers are remembered with no key, so the first ones built keep
                    // the extraState they captured for as long as the slot lives.
                    Object firstValue = composer.rememberedValue();
                    if (firstValue == empty) {
                        firstValue = new StateLambda(extraState, (byte) 17);
                        composer.updateRememberedValue(firstValue);
                    }
                    ButtonContent firstAction = (ButtonContent) firstValue;
                    Object secondValue = composer.rememberedValue();
                    if (secondValue == empty) {
                        secondValue = new StateLambda(extraState, (byte) 18);
                        composer.updateRememberedValue(secondValue);
                    }
                    // The button receives narration and network state, the display mode, the two
                    // extraState handlers, the pause and stop references and the playing flag.
                    UiHelpers.AudioButton(buttonModifier, narrationUiState, networkStatus, displayMode, firstAction, (ButtonContent) secondValue, (ButtonContent) pauseAction, (ButtonContent) stopAction, active, composer, 221184, 0);
                    // Closes the box node opened above.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return result;
            }
            default: {
                // The fields are reread as the second constructor's arguments.
                Boolean shown = (Boolean) subject;
                ClickAction clickAction = (ClickAction) handler;
                VoiceUploadRequest request = (VoiceUploadRequest) extra;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                TranscriptionStage done = TranscriptionStage.DONE;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The dialog needs shown equal to Boolean.TRUE; the lesson details are read
                    // and cast only when that holds, because && stops early.
                    boolean visible = Strings.areEqual(shown, Boolean.TRUE);
                    MutableFlag seminarState = this.primaryState;
                    // A cancelled lesson suppresses the dialog even when shown is true.
                    if (visible && ((LessonDetails) seminarState.getValue()).status != SeminarStatus.CANCELLED) {
                        composer.startReplaceGroup(2015017285);
                        // The dismiss handler is remembered once over secondaryState, and the
                        // dialog content is built over tertiaryState.
                        Object dismissValue = composer.rememberedValue();
                        if (dismissValue == empty) {
                            dismissValue = new FlagLambda(secondaryState, (byte) 21);
                            composer.updateRememberedValue(dismissValue);
                        }
                        CollectionUtilsKt.dialog((ButtonContent) dismissValue, null, false, null, ComposableLambdaFactory.composableLambda(464890576, new ContentLambda(tertiaryState, (byte) 27), composer), composer, 196614,
                                30);
                    } else {
                        // Opening an empty group here keeps one group open in both branches, so
                        // the endReplaceGroup below always has a match.
                        composer.startReplaceGroup(1997187914);
                    }
                    composer.endReplaceGroup();
                    statusState.getValue();
                    statusState.getValue();
                    statusState.getValue();
                    // The shared flow and the coroutine scope are remembered without keys, so one
                    // of each lasts as long as this slot; both are later handed to the tooltip
                    // content.
                    Object flowValue = composer.rememberedValue();
                    if (flowValue == empty) {
                        flowValue = CoroutineLauncher.sharedFlow(0, 1, null, 5);
                        composer.updateRememberedValue(flowValue);
                    }
                    MutableSharedFlow events = (MutableSharedFlow) flowValue;
                    Object scopeValue = composer.rememberedValue();
                    if (scopeValue == empty) {
                        scopeValue = Closeables.createScope(composer);
                        composer.updateRememberedValue(scopeValue);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
                    TooltipState tooltipState = Tooltips.rememberState(composer);
                    TranscriptionStatus status = (TranscriptionStatus) statusState.getValue();
                    String label;
                    // The tooltip label follows the status type. Fetching and unavailable use
                    // string resources, an unknown status formats the status string with
                    // "Unknown", and a message status shows its own message.
                    if (status instanceof TranscriptionFetching) {
                        label = HashUtils.stringResourceGroup(composer, -489088466, R.string.fetching_transcription_status, composer, false);
                    } else if (status instanceof TranscriptionUnknown) {
                        composer.startReplaceGroup(2018259048);
                        composer.startReplaceGroup(-489076381);
                        label = ResultUtils.formatString(R.string.status, new Object[]{"Unknown"}, composer);
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                    } else if (status instanceof TranscriptionMessage) {
                        composer.startReplaceGroup(-489068417);
                        composer.endReplaceGroup();
                        TranscriptionStatus current = (TranscriptionStatus) statusState.getValue();
                        label = ((TranscriptionMessage) current).message;
                    } else {
                        label = HashUtils.stringResourceGroup(composer, -489067087, R.string.transcription_status_unavailable, composer, false);
                    }
                    // The worker is rebuilt when events or tooltipState is a different instance,
                    // and is then handed to launchedEffect together with tooltipState.
                    boolean effectChanged = composer.changedInstance(events) | composer.changedInstance(tooltipState);
                    Object effectValue = composer.rememberedValue();
                    if (effectChanged || effectValue == empty) {
                        effectValue = new ContinuationWorker(events, tooltipState, null, (byte) 17);
                        composer.updateRememberedValue(effectValue);
                    }
                    Closeables.launchedEffect((Function2) effectValue, composer, tooltipState);
                    // Any stage other than IDLE and DONE gets the status tooltip, anchored by a
                    // provider whose spacing is 4 converted through the local density; the
                    // provider is rebuilt only when that pixel value changes.
                    if (!Strings.areEqual((TranscriptionStatus) statusState.getValue(), TranscriptionStage.IDLE) && !Strings.areEqual((TranscriptionStatus) statusState.getValue(), done)) {
                        composer.startReplaceGroup(2019535473);
                        int spacing = ScreenDensity.roundToPx(composer.consume(CompositionLocals.LOCAL_DENSITY), 4.0f);
                        boolean spacingChanged = composer.changed(spacing);
                        Object providerValue = composer.rememberedValue();
                        if (spacingChanged || providerValue == empty) {
                            providerValue = new TooltipPositionProvider(spacing);
                            composer.updateRememberedValue(providerValue);
                        }
                        // The anchor shows the label, and the tooltip content gets the click
                        // action, lesson state, scope and event flow.
                        Tooltips.tooltipBox((TooltipPositionProvider) providerValue, ComposableLambdaFactory.composableLambda(545603807, new TextLambda(label, (byte) 1), composer), tooltipState, null, false, false,
                                ComposableLambdaFactory.composableLambda(817919557, new TooltipContent(clickAction, seminarState, coroutineScope, events, false, false, false, false), composer), composer,
                                1572912);
                        composer.endReplaceGroup();
                    } else {
                        // Once the stage is DONE, a ready tooltip with its own state appears only
                        // when modeState holds true; it shows a fixed ready message, with content
                        // built over the upload request.
                        if ((Boolean) modeState.getValue() && Strings.areEqual((TranscriptionStatus) statusState.getValue(), done)) {
                            composer.startReplaceGroup(2022654569);
                            TooltipState readyState = Tooltips.rememberState(composer);
                            int spacing = ScreenDensity.roundToPx(composer.consume(CompositionLocals.LOCAL_DENSITY), 4.0f);
                            boolean spacingChanged = composer.changed(spacing);
                            Object providerValue = composer.rememberedValue();
                            if (spacingChanged || providerValue == empty) {
                                providerValue = new TooltipPositionProvider(spacing);
                                composer.updateRememberedValue(providerValue);
                            }
                            Tooltips.tooltipBox((TooltipPositionProvider) providerValue, ComposableLambdas.READY_MESSAGE, readyState, null, false, false,
                                    ComposableLambdaFactory.composableLambda(-895521938, new LambdaWrapper(request, (byte) 23), composer), composer, 1572912);
                        } else {
                            // An empty group for the case with no tooltip keeps the shared
                            // endReplaceGroup balanced.
                            composer.startReplaceGroup(1997187914);
                        }
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return result;
            }
        }
    }

    /**
     * Variant 1 constructor; its parameter order differs from the article constructor, and it
     * stores clickAction as handler and request as extra.
     */
    public ScreenContent(Boolean shown, MutableFlag primaryState, MutableFlag secondaryState, MutableFlag tertiaryState, MutableFlag statusState, ClickAction clickAction, MutableFlag modeState, VoiceUploadRequest request) {
        this.variant = 1;
        this.subject = shown;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.statusState = statusState;
        this.handler = clickAction;
        this.modeState = modeState;
        this.extra = request;
    }
}
