/*
 * Stands in for many Compose content lambdas: a constructor stores up to four arguments and a case
 * byte, and invoke(composer, changed) casts the stored Objects back by that byte and emits the
 * matching UI. Cases 0, 1, 3 and 8 build layout nodes on the Composer directly: they open a
 * reusable node, set its measure policy, locals, key hash and modifier, emit children and close
 * it, or skip the group when nothing changed. Case 9 draws one text button, and the rest forward
 * their arguments to a single composable. Click handlers live in remembered slots and are rebuilt
 * only when their listed inputs change.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.QuizJoins.AnswerSelection;
import app.ui.QuizJoins.Arrangements;
import app.ui.QuizJoins.AsyncImageView;
import app.ui.QuizJoins.Closeables;
import app.ui.QuizJoins.Colors;
import app.ui.QuizJoins.ComposeLayoutUtils;
import app.ui.QuizJoins.Composers;
import app.ui.QuizJoins.ContentPadding;
import app.ui.QuizJoins.Delays;
import app.ui.QuizJoins.DialogOptions;
import app.ui.QuizJoins.FlowCollectUtilsKt;
import app.ui.QuizJoins.FontWeights;
import app.ui.QuizJoins.IconView;
import app.ui.QuizJoins.ItemStyle;
import app.ui.QuizJoins.LocalTextStyle;
import app.ui.QuizJoins.MediaViews;
import app.ui.QuizJoins.Overlay;
import app.ui.QuizJoins.Parent;
import app.ui.QuizJoins.PasswordChangeForm;
import app.ui.QuizJoins.ReferenceList;
import app.ui.QuizJoins.ReferenceListLayout;
import app.ui.QuizJoins.ReferenceListState;
import app.ui.QuizJoins.ReferenceSource;
import app.ui.QuizJoins.RowLayouts;
import app.ui.QuizJoins.SeminarDetailScreen;
import app.ui.QuizJoins.Style;
import app.ui.QuizJoins.TextStyle;
import app.ui.QuizJoins.TypographyTokens;

import coil.request.ImageRequest;

import com.galtaza.R;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Several composable content lambdas packed into one class; {@code caseIndex} selects which one runs.
 */
public final class QuizContentLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 10 each have their own case, and any other value,
     * negative ones included, falls to the default verification screen.
     */
    public final byte caseIndex;
    /**
     * The four Object slots hold per-case arguments whose types depend on caseIndex; for example,
     * firstArg is a PlayerViewModel in case 0 but a CommentItem in case 1, and a mismatch fails
     * with ClassCastException when invoke casts it.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /** Case 8's question view: the answer to the question, the way on to the next one. */
    public AnswerSelection answerSelection;
    /**
     * Read only by case 8; every other constructor leaves this field and answerSelection null.
     */
    public ButtonContent nextQuestion;

    /**
     * Always builds case 8. The padding, network status, audio state and quiz state are stored,
     * with the answer selection and the first action (the next question) that its question view reads.
     */
    public QuizContentLambda(ContentPadding firstArg, NetworkStatus secondArg, TextStyle thirdArg, AnswerSelection answerSelection, ButtonContent firstAction, ButtonContent secondAction, ButtonContent thirdAction, ContentConfig contentConfig, MutableFlag fourthArg) {
        this.caseIndex = (byte) 8;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.answerSelection = answerSelection;
        this.nextQuestion = firstAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Values used by several cases are read once before the switch: the default row and column
        // arrangements, the Composer's empty-slot sentinel and the four stored arguments.
        byte index = this.caseIndex;
        Arrangement.Horizontal rowArrangement = Arrangements.start;
        Arrangement.Vertical columnArrangement = Arrangements.top;
        // rememberedValue() returns this sentinel for a slot that was never written, which is how
        // each case tells a first composition apart from a cached handler.
        Object empty = Composers.EMPTY;
        boolean alwaysFalse = false;
        Unit unit = Unit.INSTANCE;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object fourth = this.fourthArg;
        Object first = this.firstArg;
        switch (index) {
            case 0: {
                // Collapsed player bar: a padded row holding the playback toggle with the title,
                // an expand icon and an expand button.
                PlayerViewModel viewModel = (PlayerViewModel) first;
                StateHolder titleState = (MutableFlag) fourth;
                StateHolder configState = (MutableFlag) second;
                MutableFlag expandedState = (MutableFlag) third;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // Compose skip test: when the low two bits of changed equal 2 and the force bit
                // (bit 0) is clear, shouldExecute can return false and the group is skipped. For
                // changed = 2, (2 & 3) == 2 with bit 0 clear, so nothing is re-emitted; changed =
                // 0 or 1 makes the first argument true and the row is emitted.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Modifier base = Modifier.Companion;
                    Modifier padded = LinearInterpolation.paddingEach(base, 4.0f, 4.0f, 6.0f, 4.0f);
                    MeasurePolicy measurePolicy = RowLayouts.measurePolicy(rowArrangement, TypographyTokens.centerVertically, composer, 48);
                    // The node records its composite key hash, folded from long to int by
                    // Long.hashCode, which XORs the high and low 32 bits.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, padded);
                    ThemeKeys.instance.getClass();
                    CompositionKey factory = ThemeKeyHolder.nodeFactory;
                    // Every startReusableNode must be closed by exactly one endNode. While
                    // inserting, which is the first composition at this position, a fresh node is
                    // made from the factory; on recomposition the existing node is reused in
                    // place.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The same five-step setup is used for every node in this class: measure
                    // policy, composition locals, key hash, the apply hook, then the modifier.
                    LocalProvider.update(ThemeKeyHolder.setMeasurePolicy, composer, measurePolicy);
                    LocalProvider.update(ThemeKeyHolder.setLocalMap, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    LocalProvider.update(ThemeKeyHolder.setKeyHash, composer, boxedKeyHash);
                    LocalProvider.apply(ThemeKeyHolder.applyKeyHash, composer);
                    LocalProvider.update(ThemeKeyHolder.setModifier, composer, materialized);
                    // titleState must hold a String, and configState must hold a ContentConfig, of
                    // which only isPlaying is read.
                    String title = (String) titleState.getValue();
                    boolean playing = ((ContentConfig) configState.getValue()).isPlaying;
                    // The toggle has no change check, so it is built on the first pass and kept,
                    // even if a later invocation brings a different expandedState.
                    Object toggle = composer.rememberedValue();
                    if (toggle == empty) {
                        toggle = new StateLambda(expandedState, (byte) 13);
                        composer.updateRememberedValue(toggle);
                    }
                    UiHelpers.playbackToggle(title, playing, (ButtonContent) toggle, AppDispatchers.size(base, 38.0f), composer, 3456);
                    IconView.render(CollectionUtilsKt.expandIcon(), "Expand Player", AppDispatchers.size(LinearInterpolation.paddingDefaults(base, 6.0f, 0.0f, 2.0f, 0.0f, 10), 18.0f), ReaderJoins.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), composer, 432, 0);
                    // changedInstance compares by identity, so the expand action is rebuilt only
                    // when a different view-model object arrives; expandedState is not part of
                    // that check.
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object expand = composer.rememberedValue();
                    if (viewModelChanged || expand == empty) {
                        expand = new PlayerAction(viewModel, expandedState, (byte) 1);
                        composer.updateRememberedValue(expand);
                    }
                    CollectionUtilsKt.iconButton((ButtonContent) expand, AppDispatchers.size(base, 28.0f), false, null, ComposeLayoutUtils.expandButtonIcon, composer, 196656, 28);
                    // Closes the single row node opened for this case.
                    composer.endNode();
                    return unit;
                }
                // Skipping leaves the row emitted earlier and its remembered handlers untouched.
                composer.skipToGroupEnd();
                return unit;
            }
            case 1: {
                // Comment row: a circular avatar, then a column taking the remaining width with
                // name, body, time text and a nested row of two action icons.
                CommentItem profile = (CommentItem) first;
                Context context = (Context) fourth;
                ClickAction onFirstAction = (ClickAction) second;
                ClickAction onSecondAction = (ClickAction) third;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Modifier base = Modifier.Companion;
                    Modifier padded = LinearInterpolation.paddingAll(base, 12.0f);
                    MeasurePolicy measurePolicy = RowLayouts.measurePolicy(rowArrangement, TypographyTokens.top, composer, 48);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, padded);
                    ThemeKeys.instance.getClass();
                    CompositionKey factory = ThemeKeyHolder.nodeFactory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ThemeKeyHolder.setMeasurePolicy;
                    LocalProvider.update(setMeasurePolicy, composer, measurePolicy);
                    Function2 setLocalMap = ThemeKeyHolder.setLocalMap;
                    LocalProvider.update(setLocalMap, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    Function2 setKeyHash = ThemeKeyHolder.setKeyHash;
                    LocalProvider.update(setKeyHash, composer, boxedKeyHash);
                    ComposeNodes.Hook applyKeyHash = ThemeKeyHolder.applyKeyHash;
                    LocalProvider.apply(applyKeyHash, composer);
                    Function2 setModifier = ThemeKeyHolder.setModifier;
                    LocalProvider.update(setModifier, composer, materialized);
                    // The image loader takes its Context from LocalContext; the stored Context is
                    // used only for the time strings below.
                    ImageRequestBuilder requestBuilder = new ImageRequestBuilder((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
                    requestBuilder.data = profile.avatarUrl;
                    requestBuilder.applyDefaults();
                    ImageRequest profileImageRequest = requestBuilder.build();
                    // The default avatar is handed to AsyncImageView as its placeholder painter.
                    Painter placeholder = SeminarDetailScreen.loadPainter(R.drawable.ic_default_avatar, 0, composer);
                    AsyncImageView.render(profileImageRequest, "User profile picture", ComposableLambdaFactory.clip(AppDispatchers.size(base, 36.0f), Corners.circle), placeholder, null, composer, 4144, 64496);
                    AppTheme.spacer(composer, AppDispatchers.width(base, 12.0f));
                    // A weight of 1.0 gives the column the row width left over after the 36-unit
                    // avatar and the 12-unit spacer.
                    WeightModifier fillMax = new WeightModifier(1.0f, true);
                    MeasurePolicy columnPolicy = RememberHelper.columnMeasurePolicy(columnArrangement, TypographyTokens.start, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = LayoutHelper.materialize(composer, fillMax);
                    // The second node, a column, is opened inside the row and reuses the same
                    // factory and setter hooks.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.update(setMeasurePolicy, composer, columnPolicy);
                    LocalProvider.update(setLocalMap, composer, columnLocalMap);
                    TextUtils2.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    LocalProvider.update(setModifier, composer, columnModifier);
                    // String.valueOf gives the text null instead of throwing when the username is
                    // null.
                    String name = String.valueOf(profile.username);
                    ProvidableCompositionLocal textStyleKey = LocalTextStyle.current;
                    androidx.compose.ui.text.TextStyle headerStyle = ((Typography) composer.consume(textStyleKey)).getTitleSmall();
                    // The name uses the small title style, recoloured to a fixed colour and set in
                    // bold.
                    TextComposable.text(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, Delays.copy(headerStyle, ColorUtils.fromArgb(4287299584L), 0L, FontWeights.bold, null, 0L, null, 0L, null, 16777210), composer, 0, 0, 65534);
                    String detail = profile.content;
                    androidx.compose.ui.text.TextStyle bodyStyle = ((Typography) composer.consume(textStyleKey)).getBodyMedium();
                    TextComposable.text(detail, LinearInterpolation.paddingDefaults(base, 0.0f, 2.0f, 0.0f, 0.0f, 13), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 65532);
                    String timeText = profile.timestamp;
                    // Each branch opens its own replace group with a distinct key, so switching
                    // between having and lacking a timestamp replaces the group instead of reading
                    // the other branch's slots; the empty group keeps the structure balanced.
                    if (timeText == null) {
                        composer.startReplaceGroup(2128923528);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(2128923529);
                        // Parsing is remembered with no key, so it runs once per slot; a later,
                        // different timestamp string at the same position keeps the first parsed
                        // instant.
                        Object instantState = composer.rememberedValue();
                        if (instantState == empty) {
                            int marker = AppUtils.marker;
                            Instant parsedInstant = null;
                            try {
                                // Accepts ISO-8601 text with a zone offset; any failure leaves the
                                // instant null.
                                parsedInstant = OffsetDateTime.parse(timeText, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant();
                            } catch (Exception unused) {
                            }
                            // A null instant is cached as well, so text that cannot be parsed is
                            // not retried on recomposition.
                            instantState = ResultUtils.stateOf(parsedInstant);
                            composer.updateRememberedValue(instantState);
                        }
                        // The cached state holds either the parsed instant or null.
                        Instant instant = (Instant) ((MutableFlag) instantState).getValue();
                        // When the timestamp could not be parsed, the raw text is shown as is.
                        if (instant != null) {
                            int marker = AppUtils.marker;
                            context.getClass();
                            // Whole seconds from the timestamp to now; negative when the timestamp
                            // lies in the future.
                            long seconds = Duration.between(instant, Instant.now()).getSeconds();
                            // Units come from truncating integer division: 7,200 seconds gives 120
                            // minutes, 2 hours and 0 days, so the hour branch reports 2 with the
                            // plural suffix.
                            long minutes = seconds / 60;
                            long hours = seconds / 3600;
                            long days = seconds / 86400;
                            // Largest unit first, using 365-day years and 30-day months: 400 days
                            // gives 1 year with an empty suffix, and 100 days gives 3 months with
                            // the suffix s.
                            if (days > 365) {
                                long years = days / 365;
                                // The format arguments are the count, then s when the count
                                // exceeds 1 and an empty string otherwise.
                                timeText = context.getString(R.string.year_ago, Long.valueOf(years), years > 1 ? "s" : "");
                                timeText.getClass();
                            } else if (days > 30) {
                                long months = days / 30;
                                timeText = context.getString(R.string.month_ago, Long.valueOf(months), months > 1 ? "s" : "");
                                timeText.getClass();
                            } else if (days > 0) {
                                timeText = context.getString(R.string.day_ago, Long.valueOf(days), days > 1 ? "s" : "");
                                timeText.getClass();
                            } else if (hours > 0) {
                                timeText = context.getString(R.string.hour_ago, Long.valueOf(hours), hours > 1 ? "s" : "");
                                timeText.getClass();
                            } else if (minutes > 0) {
                                timeText = context.getString(R.string.minute_ago, Long.valueOf(minutes), minutes > 1 ? "s" : "");
                                timeText.getClass();
                            } else if (seconds < 10 && seconds > -60) {
                                timeText = context.getString(R.string.just_now);
                                timeText.getClass();
                            } else if (seconds <= -60) {
                                // Future timestamps use a medium localized date-time in the
                                // device's default zone; if formatting throws, the instant's ISO
                                // text is used instead.
                                try {
                                    timeText = instant.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM));
                                    timeText.getClass();
                                } catch (Exception unused) {
                                    timeText = instant.toString();
                                    timeText.getClass();
                                }
                            } else {
                                // Only 10 to 59 seconds reach this branch, so the suffix is always
                                // s.
                                timeText = context.getString(R.string.second_ago, Long.valueOf(seconds), "s");
                                timeText.getClass();
                            }
                        }
                        androidx.compose.ui.text.TextStyle captionStyle = ((Typography) composer.consume(textStyleKey)).getLabelSmall();
                        long gray = Colors.gray;
                        // The time line is drawn whether the text became a relative string or was
                        // left raw.
                        TextComposable.text(timeText, LinearInterpolation.paddingDefaults(base, 0.0f, 4.0f, 0.0f, 0.0f, 13), gray, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 432, 0, 65528);
                        composer.endReplaceGroup();
                    }
                    // The third node is the action row, opened inside the column below the time
                    // text.
                    MeasurePolicy buttonsPolicy = RowLayouts.measurePolicy(rowArrangement, TypographyTokens.centerVertically, composer, 48);
                    int buttonsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier buttonsModifier = LayoutHelper.materialize(composer, base);
                    ThemeKeys.instance.getClass();
                    CompositionKey buttonsFactory = ThemeKeyHolder.nodeFactory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(buttonsFactory);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.update(ThemeKeyHolder.setMeasurePolicy, composer, buttonsPolicy);
                    LocalProvider.update(ThemeKeyHolder.setLocalMap, composer, buttonsLocalMap);
                    Integer boxedButtonsKeyHash = buttonsKeyHash;
                    LocalProvider.update(ThemeKeyHolder.setKeyHash, composer, boxedButtonsKeyHash);
                    LocalProvider.apply(ThemeKeyHolder.applyKeyHash, composer);
                    LocalProvider.update(ThemeKeyHolder.setModifier, composer, buttonsModifier);
                    // Both changed() calls run because | does not short-circuit; each call also
                    // stores its argument in a slot, so skipping one would shift the later slots.
                    // The handler is rebuilt when the callback or the comment changes.
                    boolean firstChanged = composer.changed(onFirstAction) | composer.changed(profile);
                    Object firstClick = composer.rememberedValue();
                    if (firstChanged || firstClick == empty) {
                        firstClick = new ActionRunnable(onFirstAction, profile, (byte) 0);
                        composer.updateRememberedValue(firstClick);
                    }
                    CollectionUtilsKt.iconButton((ButtonContent) firstClick, null, false, null, ComposeLayoutUtils.firstActionIcon, composer, 196608, 30);
                    // The two handlers differ only in their callback and byte tag.
                    boolean secondChanged = composer.changed(onSecondAction) | composer.changed(profile);
                    Object secondClick = composer.rememberedValue();
                    if (secondChanged || secondClick == empty) {
                        secondClick = new ActionRunnable(onSecondAction, profile, (byte) 1);
                        composer.updateRememberedValue(secondClick);
                    }
                    CollectionUtilsKt.iconButton((ButtonContent) secondClick, null, false, null, ComposeLayoutUtils.secondActionIcon, composer, 196608, 30);
                    // Closes, innermost first, the action row, the column and the outer row opened
                    // above.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 2: {
                // Forwarding cases pass the slots in the order first, fourth, second, third, so
                // fourthArg becomes the callee's second argument.
                String title = (String) first;
                String subtitle = (String) fourth;
                Modifier modifier = (Modifier) second;
                ItemStyle itemStyle = (ItemStyle) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // The changed argument is only unboxed, so it must be an Integer; the callee
                // receives updateChangedFlags(1) instead of the caller's bits.
                LinearInterpolation.labeledItem(title, subtitle, modifier, itemStyle, composer, Flags.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                // Box wrapper: content, then an overlay, with remembered handlers bound to one
                // shared state.
                Modifier modifier = (Modifier) first;
                MutableFlag state = (MutableFlag) fourth;
                Scope2 content = (Scope2) second;
                Overlay overlay = (Overlay) third;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The setter is built once and attached to the modifier as a callback before
                    // the box modifier is materialized.
                    Object setter = composer.rememberedValue();
                    if (setter == empty) {
                        setter = new StateSetter(state, (byte) 13);
                        composer.updateRememberedValue(setter);
                    }
                    Modifier observed = LayoutHelper.withCallback(modifier, (ClickAction) setter);
                    // The box policy aligns children top-start, with the flag passed as true.
                    MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(TypographyTokens.topStart, true);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, observed);
                    ThemeKeys.instance.getClass();
                    CompositionKey factory = ThemeKeyHolder.nodeFactory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.update(ThemeKeyHolder.setMeasurePolicy, composer, measurePolicy);
                    LocalProvider.update(ThemeKeyHolder.setLocalMap, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    LocalProvider.update(ThemeKeyHolder.setKeyHash, composer, boxedKeyHash);
                    LocalProvider.apply(ThemeKeyHolder.applyKeyHash, composer);
                    LocalProvider.update(ThemeKeyHolder.setModifier, composer, materialized);
                    // Content is emitted before the overlay, so the overlay is the later child of
                    // the box and is placed over the content.
                    content.invoke(composer, 0);
                    Object dismiss = composer.rememberedValue();
                    if (dismiss == empty) {
                        // The dismiss handler targets the same state and is built only on the
                        // first pass.
                        dismiss = new StateLambda(state, (byte) 22);
                        composer.updateRememberedValue(dismiss);
                    }
                    overlay.show((ButtonContent) dismiss, composer, 6);
                    composer.endNode();
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 4: {
                Modifier modifier = (Modifier) first;
                PasswordChangeViewModel passwordViewModel = (PasswordChangeViewModel) fourth;
                ClickAction firstAction = (ClickAction) second;
                ClickAction secondAction = (ClickAction) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Renders the password form from the modifier, view model and two callbacks, with
                // the same slot order and flags as case 2.
                PasswordChangeForm.render(modifier, passwordViewModel, firstAction, secondAction, composer, Flags.updateChangedFlags(1));
                return unit;
            }
            case 5: {
                String label = (String) first;
                Uri uri = (Uri) fourth;
                ButtonContent onClick = (ButtonContent) second;
                Modifier modifier = (Modifier) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // An item built from a label and a Uri, with a click handler and a modifier.
                MediaViews.uriItem(label, uri, onClick, modifier, composer, Flags.updateChangedFlags(1));
                return unit;
            }
            case 6: {
                Style style = (Style) first;
                String label = (String) fourth;
                ButtonContent onClick = (ButtonContent) second;
                Modifier modifier = (Modifier) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // An item built from a style and a label, with a click handler and a modifier.
                MediaViews.styledItem(style, label, onClick, modifier, composer, Flags.updateChangedFlags(1));
                return unit;
            }
            case 7: {
                ReferenceSource source = (ReferenceSource) first;
                Modifier modifier = (Modifier) fourth;
                ReferenceListState listState = (ReferenceListState) second;
                ReferenceListLayout listLayout = (ReferenceListLayout) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // The reference list gets its source, modifier, list state and layout.
                ReferenceList.render(source, modifier, listState, listLayout, composer, Flags.updateChangedFlags(1));
                return unit;
            }
            case 8: {
                // Quiz screen column: a status line about the audio, then either the current
                // question or a message when there are no questions.
                ContentPadding contentPadding = (ContentPadding) first;
                NetworkStatus networkStatus = (NetworkStatus) second;
                TextStyle audioState = (TextStyle) third;
                StateHolder quizState = (MutableFlag) fourth;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Modifier base = Modifier.Companion;
                    // The column is padded by the screen's content padding and fills the width.
                    Modifier padded = AppDispatchers.fillMaxWidth(Parent.padding(base, contentPadding), 1.0f);
                    MeasurePolicy columnPolicy = RememberHelper.columnMeasurePolicy(columnArrangement, TypographyTokens.start, composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, padded);
                    ThemeKeys.instance.getClass();
                    CompositionKey factory = ThemeKeyHolder.nodeFactory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.update(ThemeKeyHolder.setMeasurePolicy, composer, columnPolicy);
                    LocalProvider.update(ThemeKeyHolder.setLocalMap, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    LocalProvider.update(ThemeKeyHolder.setKeyHash, composer, boxedKeyHash);
                    LocalProvider.apply(ThemeKeyHolder.applyKeyHash, composer);
                    LocalProvider.update(ThemeKeyHolder.setModifier, composer, materialized);
                    // Status priority: any sign of work in progress wins, then ready audio, then
                    // an error; with none of these, no status line is drawn. For example, a queued
                    // job with an error set still shows the background-generation message.
                    if (networkStatus.generating || networkStatus.queued || networkStatus.pendingJob != null) {
                        composer.startReplaceGroup(-1465269583);
                        String message = ResultUtils.stringResource(R.string.your_audio_is_being_generated_in_the_background_in_the_meanwhile_test_your_knowledge, composer);
                        androidx.compose.ui.text.TextStyle messageStyle = ((Typography) composer.consume(LocalTextStyle.current)).getBodyMedium();
                        TextComposable.text(message, LinearInterpolation.paddingDefaults(base, 0.0f, 0.0f, 0.0f, 16.0f, 7), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 48, 0, 65532);
                        composer.endReplaceGroup();
                    } else if (audioState.ready) {
                        composer.startReplaceGroup(-1464879727);
                        String message = ResultUtils.stringResource(R.string.audio_is_ready_test_your_knowledge_or_play_the_audio, composer);
                        androidx.compose.ui.text.TextStyle messageStyle = ((Typography) composer.consume(LocalTextStyle.current)).getBodyMedium();
                        TextComposable.text(message, LinearInterpolation.paddingDefaults(base, 0.0f, 0.0f, 0.0f, 16.0f, 7), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 48, 0, 65532);
                        composer.endReplaceGroup();
                    } else {
                        if (networkStatus.error != null) {
                            composer.startReplaceGroup(-1464421578);
                            String message = ResultUtils.stringResource(R.string.audio_generation_failed_please_try_again_later, composer);
                            androidx.compose.ui.text.TextStyle messageStyle = ((Typography) composer.consume(LocalTextStyle.current)).getBodyMedium();
                            long errorColor = ReaderJoins.error((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            TextComposable.text(message, LinearInterpolation.paddingDefaults(base, 0.0f, 0.0f, 0.0f, 16.0f, 7), errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 48, 0, 65528);
                        } else {
                            // An empty group under its own key, so the error and no-error branches
                            // never share a slot layout.
                            composer.startReplaceGroup(-1469500246);
                        }
                        composer.endReplaceGroup();
                    }
                    // An empty question list shows either the final score or a no-questions
                    // message, centred across the full width.
                    if (((QuizUiState) quizState.getValue()).questions.isEmpty()) {
                        composer.startReplaceGroup(-1454614945);
                        if (((QuizUiState) quizState.getValue()).quizCompleted) {
                            composer.startReplaceGroup(-1454509111);
                            // The score and the question count fill the two format arguments.
                            String scoreText = ResultUtils.formattedStringResource(R.string.quiz_completed_your_score, new Object[]{((QuizUiState) quizState.getValue()).score, ((QuizUiState) quizState.getValue()).questions.size()}, composer);
                            TextComposable.text(scoreText, AppDispatchers.fillMaxWidth(base, 1.0f), 0L, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 130556);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1454062928);
                            String noQuestionsText = ResultUtils.stringResource(R.string.no_quiz_questions_available, composer);
                            TextComposable.text(noQuestionsText, AppDispatchers.fillMaxWidth(base, 1.0f), 0L, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 130556);
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                        // Each branch closes the column after its own group ends, so the column's
                        // endNode is reached on both paths.
                        composer.endNode();
                    } else {
                        composer.startReplaceGroup(-1463716018);
                        ((QuizUiState) quizState.getValue()).questions.get(((QuizUiState) quizState.getValue()).currentQuestionIndex).getClass();
                        // The question at currentQuestionIndex is fetched and null-checked first,
                        // so an index outside the list or a null entry fails before this call.
                        // QuizView gets the state holder itself, plus the answer and next-question
                        // handlers stored by the case-8 constructor.
                        QuizView.render(quizState, answerSelection, nextQuestion, composer, 0);
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 9: {
                // Dialog confirm button built from a callback and three states.
                ButtonContent onConfirm = (ButtonContent) first;
                MutableFlag firstState = (MutableFlag) fourth;
                MutableFlag secondState = (MutableFlag) second;
                MutableFlag thirdState = (MutableFlag) third;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // The ternary equals plain (changed & 3) != 2; the false operand only supplies the
                // other branch.
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    // Only onConfirm is compared; the three states are captured when the action is
                    // first built and are not checked afterwards.
                    boolean confirmChanged = composer.changed(onConfirm);
                    Object click = composer.rememberedValue();
                    if (confirmChanged || click == empty) {
                        DialogAction dialogAction = new DialogAction(onConfirm, firstState, secondState, thirdState, (byte) 1);
                        composer.updateRememberedValue(dialogAction);
                        click = dialogAction;
                    }
                    // A text button whose content is the shared confirm label.
                    FlowCollectUtilsKt.textButton((ButtonContent) click, null, false, null, null, null, CoroutineLauncher.confirmLabel, composer, 805306368, 510);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 10: {
                Integer num = (Integer) first;
                ClickAction onAction = (ClickAction) fourth;
                ButtonContent onDismiss = (ButtonContent) second;
                FailureReason failureReason = (FailureReason) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // The failure dialog receives the stored Integer first and null as its second
                // parameter, with updateChangedFlags(3073) as its flags.
                Closeables.failureDialog(num, null, onAction, onDismiss, failureReason, composer, Flags.updateChangedFlags(3073));
                return unit;
            }
            default: {
                // Reached for any caseIndex not matched above; forwards to the verification screen
                // in the same slot order as the other forwarding cases.
                String title = (String) first;
                String subtitle = (String) fourth;
                Modifier modifier = (Modifier) second;
                PlayerViewModel mediaPlayerViewModel = (PlayerViewModel) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                ComposeLayoutUtils.showVerificationScreen(title, subtitle, modifier, mediaPlayerViewModel, composer, Flags.updateChangedFlags(3073));
                return unit;
            }
        }
    }

    /**
     * Builds case 1 from a comment, a Context for the time strings and two action callbacks.
     */
    public QuizContentLambda(CommentItem firstArg, long key, Context fourthArg, ClickAction secondArg, ClickAction thirdArg) {
        this.caseIndex = (byte) 1;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Builds case 10: the Integer, the action callback, the dismiss handler and the failure reason
     * fill the four slots.
     */
    public QuizContentLambda(Integer firstArg, DialogOptions options, ClickAction fourthArg, ButtonContent secondArg, FailureReason thirdArg, int flags) {
        this.caseIndex = (byte) 10;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * General constructor: the caller supplies caseIndex and must pass slot values whose types
     * match that case's casts in invoke.
     */
    public QuizContentLambda(Object firstArg, MutableFlag fourthArg, Object secondArg, Object thirdArg, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Same contract as the previous constructor, with an extra int parameter before the case byte.
     */
    public QuizContentLambda(Object firstArg, Object fourthArg, Object secondArg, Object thirdArg, int flags, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
}
